package app.layout.balloon;

/**
 * Switches of the layout modules.
 */
final class LayoutFlags {
	/** Whether the organic router also runs as its own element after the selection region; off. */
	static boolean routeAfterBends = false;

	private LayoutFlags() {
	}
}

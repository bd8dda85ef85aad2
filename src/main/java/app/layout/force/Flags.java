package app.layout.force;

/**
 * Switches shared by the force package.
 */
final class Flags {
	/** Never set: the legacy branches stay off. */
	static boolean legacyMode = false;

	private Flags() {
	}
}

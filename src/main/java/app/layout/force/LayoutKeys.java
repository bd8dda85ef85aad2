package app.layout.force;

/**
 * Data provider keys read per layout run.
 */
public final class LayoutKeys {
	/** Per group node: whether it gets containment forces; without a provider every group does. */
	public static final Object GROUP_FORCES = "app.layout.force.LayoutKeys.GROUP_FORCES";

	private LayoutKeys() {
	}
}

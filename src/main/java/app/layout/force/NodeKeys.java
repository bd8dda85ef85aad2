package app.layout.force;

/**
 * Data provider keys read per node.
 */
public final class NodeKeys {
	/** Damping in [0, 1] per node; 1 keeps the node still. */
	public static final Object DAMPING = "app.layout.force.NodeKeys.DAMPING";

	private NodeKeys() {
	}
}

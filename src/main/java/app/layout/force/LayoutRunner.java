package app.layout.force;

/**
 * Writes one node back to the host.
 */
interface LayoutRunner {
	void layoutNode(NodeInfo info, LayoutContext context);
}

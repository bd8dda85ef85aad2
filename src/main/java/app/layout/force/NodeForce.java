package app.layout.force;

/**
 * A force computed from a node's parameters; it adds to the node through NodeInfo.addForce.
 */
interface NodeForce {
	void applyForce(NodeInfo info, LayoutContext context, MutableVector force);
}

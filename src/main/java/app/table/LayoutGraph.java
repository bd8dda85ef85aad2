package app.table;

/**
 * The view graph: a layout graph whose nodes and edges are shown.
 */
public class LayoutGraph extends app.layout.LayoutGraph {
	private final java.util.Map<app.base.Node, NodeRealizer> realizers = new java.util.HashMap<app.base.Node, NodeRealizer>();

	/**
	 * The node's realizer, made from the node's box on first use.
	 */
	public NodeRealizer getRealizer(app.base.Node node) {
		NodeRealizer realizer = this.realizers.get(node);
		if (realizer == null) {
			realizer = new NodeRealizer(this.getX(node), this.getY(node), this.getWidth(node), this.getHeight(node));
			this.realizers.put(node, realizer);
		}
		return realizer;
	}
}

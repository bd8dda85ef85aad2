/*
 * Holds an edge's graph and its two end nodes, which Graph fixes at creation.
 */
package app.base;

/**
 * A directed edge of a Graph.
 */
public class Edge {
	private final Graph graph;
	private final Node source;
	private final Node target;

	Edge(Graph graph, Node source, Node target) {
		this.graph = graph;
		this.source = source;
		this.target = target;
	}

	public Node source() {
		return this.source;
	}

	public Node target() {
		return this.target;
	}

	/**
	 * Any node other than the source yields the source, so pass an end node.
	 */
	public Node opposite(Node node) {
		return node == this.source ? this.target : this.source;
	}

	public Graph getGraph() {
		return this.graph;
	}

	public boolean isSelfLoop() {
		return this.source == this.target;
	}
}

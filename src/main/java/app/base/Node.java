package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a Graph, with a stable index and its incident edges in creation order.
 */
public class Node {
	private final Graph graph;
	private final int index;
	final List<Edge> edgeList = new ArrayList<Edge>();

	Node(Graph graph, int index) {
		this.graph = graph;
		this.index = index;
	}

	public int index() {
		return this.index;
	}

	public Graph getGraph() {
		return this.graph;
	}

	/**
	 * All incident edges, in and out.
	 */
	public EdgeCursor edges() {
		return new EdgeCursor(this.edgeList);
	}

	public EdgeCursor inEdges() {
		List<Edge> in = new ArrayList<Edge>();
		for (Edge edge : this.edgeList) {
			if (edge.target() == this) {
				in.add(edge);
			}
		}
		return new EdgeCursor(in);
	}

	/**
	 * The nodes at the other end of each incident edge.
	 */
	public NodeCursor neighbors() {
		List<Node> result = new ArrayList<Node>();
		for (Edge edge : this.edgeList) {
			result.add(edge.opposite(this));
		}
		return new NodeCursor(result);
	}

	/**
	 * An edge between this node and the other, in either direction, or null.
	 */
	public Edge getEdgeTo(Node other) {
		for (Edge edge : this.edgeList) {
			if (edge.opposite(this) == other) {
				return edge;
			}
		}
		return null;
	}
}

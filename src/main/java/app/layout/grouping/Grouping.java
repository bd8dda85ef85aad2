package app.layout.grouping;

import app.base.DataProvider;
import app.base.Edge;
import app.base.ListCell;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;
import app.layout.LayoutGraph;

import java.util.HashMap;
import java.util.Map;

/**
 * The group tree of a graph, read from its GroupingKeys providers. The root is null: top-level
 * nodes have null as parent.
 */
public class Grouping {
	private final DataProvider groups;
	private final Map<Node, Node> parents = new HashMap<Node, Node>();
	private final Map<Node, NodeList> children = new HashMap<Node, NodeList>();

	public Grouping(LayoutGraph graph) {
		this.groups = graph.getDataProvider(GroupingKeys.GROUP);
		DataProvider parent = graph.getDataProvider(GroupingKeys.PARENT);
		for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			Node node = cursor.node();
			Node up = (Node) parent.get(node);
			this.parents.put(node, up);
			this.getChildren(up).append(node);
		}
	}

	/**
	 * Whether the graph carries the GROUP and PARENT providers.
	 */
	public static boolean isGrouped(LayoutGraph graph) {
		return graph.getDataProvider(GroupingKeys.GROUP) != null && graph.getDataProvider(GroupingKeys.PARENT) != null;
	}

	/**
	 * Not grouped, or no node is a group.
	 */
	public static boolean isFlat(LayoutGraph graph) {
		if (!isGrouped(graph)) {
			return true;
		}
		DataProvider groups = graph.getDataProvider(GroupingKeys.GROUP);
		for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			if (groups.getBool(cursor.node())) {
				return false;
			}
		}
		return true;
	}

	public boolean isGroupNode(Node node) {
		return this.groups.getBool(node);
	}

	public Node getParent(Node node) {
		return this.parents.get(node);
	}

	/**
	 * The root of the tree, null.
	 */
	public Node getRoot() {
		return null;
	}

	/**
	 * The direct children, in node order.
	 */
	public NodeList getChildren(Node node) {
		NodeList list = this.children.get(node);
		if (list == null) {
			list = new NodeList();
			this.children.put(node, list);
		}
		return list;
	}

	/**
	 * Every node below the given one, breadth-first.
	 */
	public NodeList getDescendants(Node node) {
		NodeList result = new NodeList();
		NodeList queue = new NodeList();
		queue.append(node);
		while (!queue.isEmpty()) {
			NodeList level = this.getChildren(queue.popNode());
			for (ListCell cell = level.firstCell(); cell != null; cell = cell.succ()) {
				result.append((Node) cell.getInfo());
				queue.append((Node) cell.getInfo());
			}
		}
		return result;
	}

	/**
	 * Whether one end of the edge is a group.
	 */
	public boolean isGroupEdge(Edge edge) {
		return this.isGroupNode(edge.source()) || this.isGroupNode(edge.target());
	}

	public void dispose() {
		this.parents.clear();
		this.children.clear();
	}
}

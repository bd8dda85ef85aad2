/*
 * Owns the node and edge lists in creation order and reports every creation and removal to the
 * registered listeners through fire. Nodes take increasing indices from a counter. Edges are also
 * kept in the incident lists of their end nodes, which createEdge, removeEdge and removeNode keep
 * in step. Cursors and nodeObjects work on copies, and data providers sit in a map by key.
 */
package app.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A directed graph: nodes and edges in creation order, data providers by key and listeners that
 * hear each addition and removal.
 */
public class Graph {
	final List<Node> nodeList = new ArrayList<Node>();
	final List<Edge> edgeList = new ArrayList<Edge>();
	private final Map<Object, DataProvider> providers = new HashMap<Object, DataProvider>();
	private final List<GraphListener> listeners = new ArrayList<GraphListener>();
	private int nextIndex;

	public Node createNode() {
		// Indices come from a counter that never goes back, so a removed node's index is not
		// reused.
		Node node = new Node(this, this.nextIndex++);
		this.nodeList.add(node);
		this.fire(GraphListener.NODE_CREATED, node);
		return node;
	}

	public Edge createEdge(Node source, Node target) {
		Edge edge = new Edge(this, source, target);
		this.edgeList.add(edge);
		source.edgeList.add(edge);
		// A self-loop is added once to its node's list, so it is not listed twice.
		if (target != source) {
			target.edgeList.add(edge);
		}
		this.fire(GraphListener.EDGE_CREATED, edge);
		return edge;
	}

	/**
	 * Removes the node with its edges.
	 */
	public void removeNode(Node node) {
		// The loop runs over a copy because removeEdge shrinks node.edgeList while it runs.
		for (Edge edge : new ArrayList<Edge>(node.edgeList)) {
			this.removeEdge(edge);
		}
		// A node not in the graph is not removed and fires no event.
		if (this.nodeList.remove(node)) {
			this.fire(GraphListener.NODE_REMOVED, node);
		}
	}

	public void removeEdge(Edge edge) {
		if (this.edgeList.remove(edge)) {
			edge.source().edgeList.remove(edge);
			// For a self-loop the source line has already removed the edge, so this call finds
			// nothing and changes nothing.
			edge.target().edgeList.remove(edge);
			this.fire(GraphListener.EDGE_REMOVED, edge);
		}
	}

	public NodeCursor nodes() {
		return new NodeCursor(this.nodeList);
	}

	public EdgeCursor edges() {
		return new EdgeCursor(this.edgeList);
	}

	public Iterator nodeObjects() {
		return new ArrayList<Object>(this.nodeList).iterator();
	}

	public NodeIndex createNodeMap() {
		return new NodeIndex();
	}

	/**
	 * Registers a provider under the key; null removes the key.
	 */
	public void addDataProvider(Object key, DataProvider provider) {
		if (provider == null) {
			this.providers.remove(key);
		} else {
			this.providers.put(key, provider);
		}
	}

	public DataProvider getDataProvider(Object key) {
		return this.providers.get(key);
	}

	public void removeDataProvider(Object key) {
		this.providers.remove(key);
	}

	public void addGraphListener(GraphListener listener) {
		this.listeners.add(listener);
	}

	public void removeGraphListener(GraphListener listener) {
		this.listeners.remove(listener);
	}

	private void fire(int type, Object element) {
		// Listeners are called from a copy, so one may add or remove listeners while it handles
		// the event.
		for (GraphListener listener : new ArrayList<GraphListener>(this.listeners)) {
			listener.graphChanged(type, element);
		}
	}
}

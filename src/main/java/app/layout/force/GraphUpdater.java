package app.layout.force;

import app.base.Edge;
import app.base.Graph;
import app.base.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues removals from a graph; the engine runs them at its next safe point.
 */
class GraphUpdater {
	private final Graph graph;
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<Node> removedNodes = new ArrayList<Node>();

	GraphUpdater(Graph graph) {
		this.graph = graph;
	}

	static Graph getGraph(GraphUpdater updater) {
		return updater.graph;
	}

	void removeNode(Node node) {
		this.tasks.add(new NodeRemovalTask(this, node));
		this.removedNodes.add(node);
	}

	void removeEdge(Edge edge) {
		this.tasks.add(new EdgeRemovalTask(this, edge));
	}

	/**
	 * Runs the queued tasks in order and returns the nodes they removed.
	 */
	List<Node> runTasks() {
		List<Runnable> run = new ArrayList<Runnable>(this.tasks);
		List<Node> removed = new ArrayList<Node>(this.removedNodes);
		this.tasks.clear();
		this.removedNodes.clear();
		for (Runnable task : run) {
			task.run();
		}
		return removed;
	}
}

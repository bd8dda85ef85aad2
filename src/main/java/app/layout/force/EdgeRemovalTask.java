/*
 * Runnable that, when run, removes the stored edge from the graph held by the given GraphUpdater.
 */
package app.layout.force;

import app.base.Edge;

class EdgeRemovalTask implements Runnable {
	private final Edge originalEdge;
	private final GraphUpdater updater;

	EdgeRemovalTask(GraphUpdater updater, Edge originalEdge) {
		this.updater = updater;
		this.originalEdge = originalEdge;
	}

	public void run() {
		GraphUpdater.getGraph(this.updater).removeEdge(this.originalEdge);
	}
}

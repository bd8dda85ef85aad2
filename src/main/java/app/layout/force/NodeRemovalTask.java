/*
 * Runnable that, when run, removes the stored node from the graph held by the given GraphUpdater.
 */
package app.layout.force;

import app.base.Node;

class NodeRemovalTask implements Runnable {
	private final Node originalNode;
	private final GraphUpdater updater;

	NodeRemovalTask(GraphUpdater updater, Node originalNode) {
		this.updater = updater;
		this.originalNode = originalNode;
	}

	public void run() {
		GraphUpdater.getGraph(this.updater).removeNode(this.originalNode);
	}
}

/*
 * A Runnable that wraps the context in a ContextSnapshot when it is built and, when run, passes
 * the node info and that snapshot to the runner's layoutNode.
 */
package app.layout.force;

class DeferredLayoutTask implements Runnable {
	private NodeInfo nodeInfo;
	private LayoutContext context;
	private final LayoutRunner runner;

	DeferredLayoutTask(LayoutRunner runner, NodeInfo nodeInfo, LayoutContext context) {
		this.runner = runner;
		this.nodeInfo = nodeInfo;
		this.context = new ContextSnapshot(context);
	}

	public NodeInfo getData() {
		return this.nodeInfo;
	}

	public void run() {
		this.runner.layoutNode(this.nodeInfo, this.context);
	}
}

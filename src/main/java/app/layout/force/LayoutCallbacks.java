/*
 * Callback contract for a layout run. It covers deferring work, starting and preparing a run,
 * cancellation and readiness checks, writing edge weights and node mass, position, size and shape
 * back, removing nodes, and looking up node or edge layout data by key.
 */
package app.layout.force;

import app.base.Edge;
import app.base.Node;

public interface LayoutCallbacks {
	void runLater(Runnable task);

	void beginLayout(LayoutContext context);

	boolean isCancelled();

	void prepare(LayoutContext context);

	boolean isReady();

	void setEdgeWeight(Edge edge, double weight);

	void setNodeMass(Node node, double mass);

	void setNodeX(Node node, double x);

	void setNodeY(Node node, double y);

	void setNodeWidth(Node node, double width);

	void setNodeHeight(Node node, double height);

	void setNodeDepth(Node node, double depth);

	void setNodeShape(Node node, Vector3 shape);

	void setNodePosition(Node node, double x, double y);

	void removeNode(Node node);

	LayoutHandle findNodeLayout(LayoutData data, Object key);

	NodeInfo findEdgeLayout(LayoutData data, Object key);
}

package app.layout.force;

import app.base.Edge;
import app.base.Node2;

/**
 * Hooks for a layout run: scheduling, lifecycle queries, per-node and per-edge writes, and lookups
 * of node and edge layout data.
 */
public interface LayoutCallbacks {
	void runLater(Runnable task);

	void beginLayout(LayoutContext context);

	boolean isCancelled();

	void prepare(LayoutContext context);

	boolean isReady();

	void setEdgeWeight(Edge edge, double weight);

	void setNodeMass(Node2 node, double mass);

	void setNodeX(Node2 node, double x);

	void setNodeY(Node2 node, double y);

	void setNodeWidth(Node2 node, double width);

	void setNodeHeight(Node2 node, double height);

	void setNodeDepth(Node2 node, double depth);

	void setNodeShape(Node2 node, Vector3 shape);

	void setNodePosition(Node2 node, double x, double y);

	void removeNode(Node2 node);

	LayoutHandle findNodeLayout(LayoutData data, Object key);

	NodeInfo findEdgeLayout(LayoutData data, Object key);
}

/*
 * With selectionOnly off, it runs the router on the whole graph. Otherwise it builds an element
 * set from the provider under its own SELECTION_KEY and installs that set under the configured key
 * for the router's run. Afterwards it puts back whatever was registered before. The router must be
 * set before doLayout.
 */
package app.core;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.ElementSet;
import app.core.routing.EdgeRouter;
import app.layout.LayoutGraph;

/**
 * Runs a router on the selection: the edges that are selected or have a selected end node are
 * registered under the selection key for the router's run.
 */
public class SelectionRegion implements Layouter {
	public static final Object SELECTION_KEY = "SelectionRegion.SELECTION_KEY";

	private Object selectionKey;
	private boolean selectionOnly;
	private EdgeRouter router;

	public void setSelectionKey(Object selectionKey) {
		this.selectionKey = selectionKey;
	}

	public void setSelectionOnly(boolean selectionOnly) {
		this.selectionOnly = selectionOnly;
	}

	public void setRouter(EdgeRouter router) {
		this.router = router;
	}

	public void doLayout(LayoutGraph graph) {
		if (!this.selectionOnly) {
			this.router.doLayout(graph);
			return;
		}
		// With no provider under this key the set stays empty, so the router gets an empty scope
		// instead of none.
		DataProvider selection = graph.getDataProvider(SELECTION_KEY);
		ElementSet edges = new ElementSet();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			if (selection != null && (selection.getBool(edge) || selection.getBool(edge.source())
					|| selection.getBool(edge.target()))) {
				edges.add(edge);
			}
		}
		DataProvider old = graph.getDataProvider(this.selectionKey);
		graph.addDataProvider(this.selectionKey, edges);
		try {
			this.router.doLayout(graph);
		} finally {
			// The finally block restores the old provider even when the router throws. A null old
			// removes the key, since addDataProvider treats null as removal.
			graph.addDataProvider(this.selectionKey, old);
		}
	}
}

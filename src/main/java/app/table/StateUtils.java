/*
 * Collects the nodes and edges a view graph marks as selected into a new element set, walking all
 * nodes first and then all edges.
 */
package app.table;

import app.base.EdgeCursor;
import app.base.ElementSet;
import app.base.NodeCursor;

/**
 * Copies of a view's state.
 */
public final class StateUtils {
	private StateUtils() {
	}

	/**
	 * The nodes and edges selected now.
	 */
	public static ElementSet copyState(LayoutGraph graph) {
		// Elements are added as they are found, so later selection changes do not alter the
		// returned set.
		ElementSet result = new ElementSet();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			if (graph.isSelected(nc.node())) {
				result.add(nc.node());
			}
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			if (graph.isSelected(ec.edge())) {
				result.add(ec.edge());
			}
		}
		return result;
	}
}

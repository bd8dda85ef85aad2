package app.base;

import app.util.DataProviderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A copy of a source provider's values for every node and edge of a graph, taken at construction.
 */
public class ElementDataProvider extends DataProviderAdapter {
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public ElementDataProvider(Graph graph, DataProvider source) {
		if (source != null) {
			for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
				this.values.put(nc.node(), source.get(nc.node()));
			}
			for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
				this.values.put(ec.edge(), source.get(ec.edge()));
			}
		}
	}

	public Object get(Object key) {
		return this.values.get(key);
	}
}

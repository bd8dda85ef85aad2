package app.base;

import java.util.HashMap;
import java.util.Map;

/**
 * An edge map: values stored by edge.
 */
public class EdgeIndex {
	private final Map<Edge, Object> values = new HashMap<Edge, Object>();

	public void set(Edge edge, Object value) {
		this.values.put(edge, value);
	}

	public Object get(Edge edge) {
		return this.values.get(edge);
	}
}

/*
 * Stores values by node in a hash map and serves them through the provider's get, which gives null
 * for a node with no value. setInt boxes the int.
 */
package app.base;

import app.util.DataProviderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A node map: values stored by node.
 */
public class NodeIndex extends DataProviderAdapter {
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public void set(Object node, Object value) {
		this.values.put(node, value);
	}

	public Object get(Object node) {
		return this.values.get(node);
	}

	public void setInt(Object node, int value) {
		this.values.put(node, Integer.valueOf(value));
	}
}

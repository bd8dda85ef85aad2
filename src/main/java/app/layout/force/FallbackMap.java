/*
 * Data provider that returns the RepulsionManager's alias for a key, or the key itself when the
 * alias map yields null.
 */
package app.layout.force;

import app.util.DataProviderAdapter;

class FallbackMap extends DataProviderAdapter {
	private final RepulsionManager manager;

	FallbackMap(RepulsionManager manager) {
		this.manager = manager;
	}

	public Object get(Object key) {
		Object value = RepulsionManager.getAliases(this.manager).get(key);
		return value == null ? key : value;
	}
}

package app.base;

import java.util.HashSet;

/**
 * A set of graph elements that answers getBool with membership.
 */
public class ElementSet extends HashSet<Object> implements DataProvider {
	public Object get(Object key) {
		return Boolean.valueOf(this.contains(key));
	}

	public boolean getBool(Object key) {
		return this.contains(key);
	}

	public double getDouble(Object key) {
		return this.contains(key) ? 1.0D : 0.0D;
	}

	public int getInt(Object key) {
		return this.contains(key) ? 1 : 0;
	}
}

package app.util;

import app.base.DataProvider;

/**
 * A DataProvider whose typed getters read the value of get; subclasses override what they answer.
 */
public class DataProviderAdapter implements DataProvider {
	public Object get(Object key) {
		return null;
	}

	public boolean getBool(Object key) {
		return Boolean.TRUE.equals(this.get(key));
	}

	public double getDouble(Object key) {
		Object value = this.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0D;
	}

	public int getInt(Object key) {
		Object value = this.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}

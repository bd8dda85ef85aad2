package app.util;

import app.base.DataProvider;

/**
 * Factories of DataProviders.
 */
public final class DataProviders {
	private DataProviders() {
	}

	/**
	 * A provider that answers the value for every key.
	 */
	public static DataProvider constant(final Object value) {
		return new DataProviderAdapter() {
			public Object get(Object key) {
				return value;
			}
		};
	}
}

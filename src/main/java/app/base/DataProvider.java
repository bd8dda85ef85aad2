package app.base;

/**
 * Values by key: graph elements or any other object.
 */
public interface DataProvider {
	Object get(Object key);

	boolean getBool(Object key);

	double getDouble(Object key);

	int getInt(Object key);
}

/*
 * Contract for an object whose single int value callers can read and replace.
 */
package app.store.api;

public interface ValueHolder {
	int getValue();
	void setValue(int v);
}

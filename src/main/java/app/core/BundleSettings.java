/*
 * Holds one flag, false by default, that says whether edges are bundled.
 */
package app.core;

/**
 * Whether edges are bundled.
 */
public class BundleSettings {
	private boolean bundled;

	public boolean isBundled() {
		return this.bundled;
	}

	public void setBundled(boolean bundled) {
		this.bundled = bundled;
	}
}

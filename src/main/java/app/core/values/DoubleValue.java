/*
 * Holds one double fixed at construction.
 */
package app.core.values;

/**
 * A double value.
 */
public class DoubleValue {
	private final double value;

	public DoubleValue(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}

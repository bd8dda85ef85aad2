/*
 * Orders doubles as Double.compare does: -0.0 before 0.0, NaN last.
 */
package app.util;

/**
 * Comparison helpers.
 */
public final class Comparisons {
	private Comparisons() {
	}

	public static int compare(double first, double second) {
		return Double.compare(first, second);
	}
}

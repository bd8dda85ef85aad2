package app.layout.force;

/**
 * Small numeric helpers of the force package.
 */
final class ForceMath {
	private ForceMath() {
	}

	/**
	 * base^exponent by repeated multiplication; exponents below 1 give 1.
	 */
	static double pow(double base, int exponent) {
		double result = 1.0D;
		for (int i = 0; i < exponent; i++) {
			result *= base;
		}
		return result;
	}
}

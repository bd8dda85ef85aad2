package b.b;

/**
 * The size of a node.
 */
public class t {
	private final double width;

	public t(double width) {
		this.width = width;
	}

	/**
	 * The width.
	 */
	public double b() {
		return this.width;
	}
}

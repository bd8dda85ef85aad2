package app.geom;

/**
 * Space kept inside a box on each side.
 */
public class Insets {
	public final double top;
	public final double left;
	public final double bottom;
	public final double right;

	public Insets(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * The insets a provider value stands for, or null when it holds none.
	 */
	public static Insets from(Object value) {
		return value instanceof Insets ? (Insets) value : null;
	}
}

package app.layout.force;

/**
 * A rectangle whose corners are rounded with radius = margin.
 */
class RoundedRectangleRepulsor extends RectangleAttractor {
	RoundedRectangleRepulsor(double x, double y, double width, double height, double margin) {
		super(x, y, width, height, margin);
	}

	/**
	 * The distance to the rectangle shrunk by the margin, less the margin.
	 */
	double distance(double px, double py, MutableVector direction) {
		double m = Math.min(this.margin, 0.5D * Math.min(this.width, this.height));
		return distance(this.x + m, this.y + m, this.x + this.width - m, this.y + this.height - m, px, py, direction) - m;
	}
}

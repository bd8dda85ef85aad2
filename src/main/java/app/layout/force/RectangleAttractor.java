package app.layout.force;

/**
 * A rectangle with a margin, measured from a point by signed distance: positive outside,
 * negative inside.
 */
class RectangleAttractor {
	final double x;
	final double y;
	final double width;
	final double height;
	final double margin;

	RectangleAttractor(double x, double y, double width, double height, double margin) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.margin = margin;
	}

	/**
	 * The signed distance from the point to the border; direction is set to the unit vector from
	 * the nearest border point outward through the point.
	 */
	double distance(double px, double py, MutableVector direction) {
		return distance(this.x, this.y, this.x + this.width, this.y + this.height, px, py, direction);
	}

	static double distance(double x0, double y0, double x1, double y1, double px, double py, MutableVector direction) {
		double dx = px < x0 ? px - x0 : (px > x1 ? px - x1 : 0.0D);
		double dy = py < y0 ? py - y0 : (py > y1 ? py - y1 : 0.0D);
		if (dx != 0.0D || dy != 0.0D) {
			double length = Math.sqrt(dx * dx + dy * dy);
			direction.set(dx / length, dy / length, 0.0D);
			return length;
		}
		// Inside: the nearest side decides.
		double left = px - x0;
		double right = x1 - px;
		double top = py - y0;
		double bottom = y1 - py;
		double depth = Math.min(Math.min(left, right), Math.min(top, bottom));
		if (depth == left) {
			direction.set(-1.0D, 0.0D, 0.0D);
		} else if (depth == right) {
			direction.set(1.0D, 0.0D, 0.0D);
		} else if (depth == top) {
			direction.set(0.0D, -1.0D, 0.0D);
		} else {
			direction.set(0.0D, 1.0D, 0.0D);
		}
		return -depth;
	}
}

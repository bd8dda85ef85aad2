/*
 * Stores a box in three dimensions as a corner position and extents; only the vertical position
 * and the height can change after it is built.
 */
package app.layout.store;

/**
 * A box in three dimensions.
 */
public class Box3D {
	private final double x;
	private double y;
	private final double width;
	private double height;
	private final double depth;

	public Box3D(double x, double y, double width, double height, double depth) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getWidth() {
		return this.width;
	}

	public double getHeight() {
		return this.height;
	}

	public double getDepth() {
		return this.depth;
	}

	/**
	 * Moves the box along y without changing its height.
	 */
	public void setY(double y) {
		this.y = y;
	}

	public void setHeight(double height) {
		this.height = height;
	}
}

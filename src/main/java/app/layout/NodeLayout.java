package app.layout;

/**
 * The box of one node: its top-left corner and its size.
 */
public class NodeLayout {
	double x;
	double y;
	double width;
	double height;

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

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}
}

package app.geom;

/**
 * A position with an offset, starting at (0, 0), and a direction.
 */
public class PositionInfo {
	private final Position position;
	private Point offset = new Point(0.0D, 0.0D);
	private double directionFirst;
	private double directionSecond;

	public PositionInfo(Position position) {
		this.position = position;
	}

	public Position getPosition() {
		return this.position;
	}

	public Point getOffset() {
		return this.offset;
	}

	public void setOffset(Point offset) {
		this.offset = offset;
	}

	/**
	 * Stores the two components in the order given.
	 */
	public void setDirection(double first, double second) {
		this.directionFirst = first;
		this.directionSecond = second;
	}
}

package app.layout.force;

/**
 * A read-only 3-D vector: a position or a force.
 */
public interface Vector3 {
	double getX();

	double getY();

	double getZ();

	boolean isZero();

	/**
	 * Writes this minus other into out.
	 */
	void difference(Vector3 other, MutableVector out);

	double distanceTo(Vector3 other);
}

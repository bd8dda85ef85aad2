package app.layout.force;

/**
 * A writable vector. A force has a free share, capped by the cooling temperature, and a constraint
 * share, capped by the full step, so containment does not cool away.
 */
public interface MutableVector extends Vector3 {
	void set(double x, double y, double z);

	void normalize();

	void scale(double factor);

	void clear();

	/**
	 * Adds both shares of the other vector.
	 */
	void add(Vector3 other);

	void addForce(double x, double y, double z);

	void addConstraint(double x, double y, double z);
}

/*
 * Holds a vector as two shares that are summed separately. Every read, set, scale and normalize
 * works on the free share (x, y, z) only. clear zeroes both shares. add merges both shares when
 * the other vector is also a VectorBuffer.
 */
package app.layout.force;

/**
 * A MutableVector holding a free share (x, y, z) and a constraint share.
 */
class VectorBuffer implements MutableVector {
	double x;
	double y;
	double z;
	/**
	 * The constraint share, changed only by addConstraint, add and clear.
	 */
	double constraintX;
	double constraintY;
	double constraintZ;

	VectorBuffer() {
	}

	VectorBuffer(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	/**
	 * Ignores the constraint share: a free share of (0, 0, 0) with a constraint share of (1, 0, 0)
	 * still counts as zero.
	 */
	public boolean isZero() {
		return this.x == 0.0D && this.y == 0.0D && this.z == 0.0D;
	}

	public void difference(Vector3 other, MutableVector out) {
		out.set(this.x - other.getX(), this.y - other.getY(), this.z - other.getZ());
	}

	public double distanceTo(Vector3 other) {
		double dx = this.x - other.getX();
		double dy = this.y - other.getY();
		double dz = this.z - other.getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Sets the free share; the constraint share stays.
	 */
	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void normalize() {
		double length = length(this.x, this.y, this.z);
		// Without this guard, a zero vector would divide by zero and turn into NaN; instead it
		// stays zero.
		if (length > 0.0D) {
			this.scale(1.0D / length);
		}
	}

	/**
	 * Scales the free share.
	 */
	public void scale(double factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	public void clear() {
		this.x = this.y = this.z = 0.0D;
		this.constraintX = this.constraintY = this.constraintZ = 0.0D;
	}

	public void add(Vector3 other) {
		this.addForce(other.getX(), other.getY(), other.getZ());
		// Other Vector3 types have no constraint share, so from them only the free share is added.
		if (other instanceof VectorBuffer) {
			VectorBuffer buffer = (VectorBuffer) other;
			this.addConstraint(buffer.constraintX, buffer.constraintY, buffer.constraintZ);
		}
	}

	public void addForce(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
	}

	public void addConstraint(double x, double y, double z) {
		this.constraintX += x;
		this.constraintY += y;
		this.constraintZ += z;
	}

	static double length(double x, double y, double z) {
		return Math.sqrt(x * x + y * y + z * z);
	}
}

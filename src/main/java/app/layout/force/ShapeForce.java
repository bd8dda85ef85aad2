package app.layout.force;

/**
 * Keeps particle circles inside a rectangle (CONTAIN) or out of it (REPEL). The push grows with
 * the depth of the violation, linearly or, for a HARD boundary, cubically; it is a constraint
 * share, so it does not cool away.
 */
class ShapeForce implements Force {
	static final byte CONTAIN = 0;
	static final byte REPEL = 1;
	static final byte HARD = 2;

	private final RectangleAttractor shape;
	private final byte mode;
	private final double offset;
	private final double weight;
	private double strength = 1.0D;
	private byte boundary;
	private final VectorBuffer direction = new VectorBuffer();

	/**
	 * offset is added to each violation depth, weight scales the push.
	 */
	ShapeForce(RectangleAttractor shape, byte mode, double offset, double weight) {
		this.shape = shape;
		this.mode = mode;
		this.offset = offset;
		this.weight = weight;
	}

	void setStrength(double strength) {
		this.strength = strength;
	}

	void setBoundary(byte boundary) {
		this.boundary = boundary;
	}

	/**
	 * CONTAIN: how far the circle reaches past the rectangle shrunk by its margin, pulled back
	 * inward. REPEL: how far the circle reaches into the rectangle, pushed outward.
	 */
	public Vector3 compute(Particle particle, LayoutContext context, MutableVector acc) {
		double distance = this.shape.distance(particle.getX(), particle.getY(), this.direction);
		double depth;
		double sign;
		if (this.mode == CONTAIN) {
			depth = distance + particle.getRadius() + this.shape.margin;
			sign = -1.0D;
		} else {
			depth = particle.getRadius() - distance;
			sign = 1.0D;
		}
		depth += this.offset;
		if (depth > 0.0D) {
			double law = this.boundary == HARD ? depth * depth * depth : depth;
			double push = sign * this.strength * this.weight * law;
			acc.addConstraint(push * this.direction.x, push * this.direction.y, 0.0D);
		}
		return acc;
	}
}

package app.layout.force;

/**
 * A row boundary: moves on y only.
 */
final class RowBoundary extends Boundary {
	RowBoundary(int index, double position, double margin) {
		super(new Particle(Particle.ROW, 0.0D, position), index, margin);
	}

	double getPosition() {
		return this.getParticle().getY();
	}
}

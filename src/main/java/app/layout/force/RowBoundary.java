package app.layout.force;

/**
 * A row boundary: moves on y only.
 */
final class RowBoundary extends Boundary {
	RowBoundary(int index, double margin) {
		super(new Particle(Particle.ROW), index, margin);
	}

	double getPosition() {
		return this.getParticle().getY();
	}
}

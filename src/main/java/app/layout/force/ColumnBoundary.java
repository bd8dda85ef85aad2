package app.layout.force;

/**
 * A column boundary: moves on x only.
 */
final class ColumnBoundary extends Boundary {
	ColumnBoundary(int index, double margin) {
		super(new Particle(Particle.COLUMN), index, margin);
	}

	double getPosition() {
		return this.getParticle().getX();
	}
}

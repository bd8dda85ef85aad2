package app.layout.force;

/**
 * A column boundary: moves on x only.
 */
final class ColumnBoundary extends Boundary {
	ColumnBoundary(int index, double position, double margin) {
		super(new Particle(Particle.COLUMN, position, 0.0D), index, margin);
	}

	double getPosition() {
		return this.getParticle().getX();
	}
}

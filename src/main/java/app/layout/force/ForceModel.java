/*
 * Computes the one-axis force on a partition boundary particle from springs to its neighbouring
 * boundaries in a PartitionBoundaries grid. A column boundary is pulled in x toward the boundaries
 * before and after it, and a row boundary in y. Each spring is scaled by the gap to that
 * neighbour, raised to at least 300. The mode, which defaults to 2, sets how the force grows with
 * distance.
 */
package app.layout.force;

final class ForceModel implements Force {
	/**
	 * Lower bound applied to every gap before it scales a spring.
	 */
	private static final double MIN_SPACING = 300.0D;
	private int mode;
	private final PartitionBoundaries grid;

	ForceModel(PartitionBoundaries grid) {
		this.grid = grid;
		this.mode = 2;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Returns a signed force toward 'to'. Mode 1 is linear (delta / spacing). Mode 2 is quadratic
	 * (distance * delta / spacing^2); for example, delta 600 and spacing 300 give 600 / 90000 *
	 * 600 = 4. Other modes give (distance / spacing)^mode in the sign of delta.
	 */
	private double springForce(double from, double to, double spacing) {
		boolean legacy = Flags.legacyMode;
		double delta = to - from;
		double distance = Math.abs(delta);
		// Nearly coincident positions return zero, which also keeps the default mode from dividing
		// by a distance of zero.
		if (distance < 0.001D) {
			return 0.0D;
		} else {
			spacing = Math.max(MIN_SPACING, spacing);
			double factor;
			switch (this.mode) {
				case 1:
					factor = 1.0D / spacing;
					if (!legacy) {
						return factor * delta;
					}
				case 2:
					factor = distance / (spacing * spacing);
					if (!legacy) {
						break;
					}
				default:
					factor = ForceMath.pow(distance / spacing, this.mode) / distance;
			}

			return factor * delta;
		}
	}

	private double horizontalForce(Particle particle) {
		double force = 0.0D;
		// The neighbours are the boundary array entries at column - 1 and column + 1. The first
		// and last boundaries have a spring on one side only.
		int column = this.grid.getRange(particle).getFirstColumn().getIndex();
		if (column > 0) {
			force += this.springForce(particle.getX(), PartitionBoundaries.getColumnBoundaries(this.grid)[column - 1].getPosition(), PartitionBoundaries.getColumnGap(this.grid, column - 1));
		}

		if (column + 1 < PartitionBoundaries.getColumnBoundaries(this.grid).length) {
			force += this.springForce(particle.getX(), PartitionBoundaries.getColumnBoundaries(this.grid)[column + 1].getPosition(), PartitionBoundaries.getColumnGap(this.grid, column));
		}

		return force;
	}

	private double verticalForce(Particle particle) {
		double force = 0.0D;
		int row = this.grid.getRange(particle).getFirstRow().getIndex();
		if (row > 0) {
			force += this.springForce(particle.getY(), PartitionBoundaries.getRowBoundaries(this.grid)[row - 1].getPosition(), PartitionBoundaries.getRowGap(this.grid, row - 1));
		}

		if (row + 1 < PartitionBoundaries.getRowBoundaries(this.grid).length) {
			force += this.springForce(particle.getY(), PartitionBoundaries.getRowBoundaries(this.grid)[row + 1].getPosition(), PartitionBoundaries.getRowGap(this.grid, row));
		}

		return force;
	}

	public Vector3 compute(Particle particle, LayoutContext context, MutableVector result) {
		boolean legacy = Flags.legacyMode;
		// A column boundary gets only an x force. Otherwise a row boundary gets a y force, and any
		// other particle leaves result unchanged.
		if (particle.isColumnBoundary()) {
			result.set(this.horizontalForce(particle), 0.0D, 0.0D);
			if (!legacy) {
				return result;
			}
		}

		if (particle.isRowBoundary()) {
			result.set(0.0D, this.verticalForce(particle), 0.0D);
		}

		return result;
	}
}

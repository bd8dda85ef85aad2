package app.layout.force;

import app.base.CellList;

/**
 * A grid boundary: a particle bound to one axis, with the bodies registered on each side of it.
 */
abstract class Boundary {
	private final Particle particle;
	private final int index;
	private final double margin;
	private final CellList lowerBodies = new CellList();
	private final CellList upperBodies = new CellList();

	Boundary(Particle particle, int index, double margin) {
		this.particle = particle;
		this.index = index;
		this.margin = margin;
	}

	Particle getParticle() {
		return this.particle;
	}

	/**
	 * The boundary's index in its array.
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * Registers a body that lies after this boundary.
	 */
	void addUpperBody(Particle body) {
		this.upperBodies.add(body);
	}

	/**
	 * Registers a body that lies before this boundary.
	 */
	void addLowerBody(Particle body) {
		this.lowerBodies.add(body);
	}

	CellList getLowerBodies() {
		return this.lowerBodies;
	}

	CellList getUpperBodies() {
		return this.upperBodies;
	}

	double getLowerMargin() {
		return this.margin;
	}

	double getUpperMargin() {
		return this.margin;
	}

	/**
	 * The particle's coordinate on the boundary's axis.
	 */
	abstract double getPosition();
}

package app.layout.force;

import app.base.Node;

/**
 * A body of the simulation: a node's 3-D centre, or a partition boundary that moves on one axis
 * (no node, no NodeInfo).
 */
public class Particle implements LayoutHandle {
	/** Moves on every axis. */
	static final byte FREE = 0;
	/** A column boundary: moves on x only. */
	static final byte COLUMN = 1;
	/** A row boundary: moves on y only. */
	static final byte ROW = 2;

	private final NodeInfo info;
	private final VectorBuffer position;
	private final VectorBuffer force = new VectorBuffer();
	private final double size;
	private final byte axis;

	/**
	 * The particle of a node, at the centre of its box; size is max(width, height).
	 */
	Particle(NodeInfo info, double x, double y, double z, double size) {
		this.info = info;
		this.position = new VectorBuffer(x, y, z);
		this.size = size;
		this.axis = FREE;
		info.setParticle(this);
	}

	/**
	 * A boundary particle bound to one axis (COLUMN or ROW), at the origin until placed.
	 */
	Particle(byte axis) {
		this.info = null;
		this.position = new VectorBuffer();
		this.size = 0.0D;
		this.axis = axis;
	}

	public Node getNode() {
		return this.info == null ? null : this.info.getNode();
	}

	/**
	 * The node's parameters, or null for a boundary.
	 */
	public NodeInfo getInfo() {
		return this.info;
	}

	/**
	 * The live position.
	 */
	public Vector3 getPosition() {
		return this.position;
	}

	public double getX() {
		return this.position.x;
	}

	public double getY() {
		return this.position.y;
	}

	public double getZ() {
		return this.position.z;
	}

	void setPosition(double x, double y, double z) {
		this.position.set(x, y, z);
	}

	/**
	 * max(min radius, preferred radius); 0 for a boundary.
	 */
	public double getRadius() {
		return this.info == null ? 0.0D : Math.max(this.info.getMinRadius(), this.info.getPreferredRadius());
	}

	public double getSize() {
		return this.size;
	}

	public Particle getParent() {
		return this.info == null ? null : this.info.getParent();
	}

	/**
	 * mobility * (1 - stiffness); 1 for a boundary.
	 */
	double getMobility() {
		return this.info == null ? 1.0D : this.info.getMobility() * (1.0D - this.info.getStiffness());
	}

	public boolean isFixed() {
		return this.getMobility() == 0.0D;
	}

	public boolean isGroup() {
		return this.info != null && this.info.isGroup();
	}

	public boolean isRowBoundary() {
		return this.axis == ROW;
	}

	public boolean isColumnBoundary() {
		return this.axis == COLUMN;
	}

	/**
	 * The engine's force accumulator.
	 */
	VectorBuffer getForce() {
		return this.force;
	}
}

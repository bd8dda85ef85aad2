package app.layout.force;

import app.base.Node;

/**
 * The layout parameters of one node, or of one edge (then only the length is used). Position and
 * force belong to the node's Particle. Mass, inertia and base mobility are 1: nothing sets them.
 */
public class NodeInfo {
	private final Node node;
	private Particle particle;
	private Particle parent;
	private boolean group;
	private boolean fixedShape;
	private double mobility = 1.0D;
	private double stiffness;
	private double minRadius;
	private double preferredRadius;
	private double length;

	/**
	 * Parameters of a node; minRadius is half the node diagonal.
	 */
	NodeInfo(Node node, double minRadius) {
		this.node = node;
		this.minRadius = minRadius;
	}

	/**
	 * Parameters of an edge of the given length.
	 */
	NodeInfo(double length) {
		this.node = null;
		this.length = length;
	}

	public Node getNode() {
		return this.node;
	}

	public Particle getParticle() {
		return this.particle;
	}

	void setParticle(Particle particle) {
		this.particle = particle;
	}

	public Vector3 getPosition() {
		return this.particle.getPosition();
	}

	/**
	 * Adds both shares of force to the particle's accumulator.
	 */
	public void addForce(MutableVector force) {
		this.particle.getForce().add(force);
	}

	public double getMass() {
		return 1.0D;
	}

	public double getInertia() {
		return 1.0D;
	}

	public double getMobility() {
		return this.mobility;
	}

	public void setMobility(double mobility) {
		this.mobility = mobility;
	}

	public double getBaseMobility() {
		return 1.0D;
	}

	public double getStiffness() {
		return this.stiffness;
	}

	public void setStiffness(double stiffness) {
		this.stiffness = stiffness;
	}

	public boolean isFixedShape() {
		return this.fixedShape;
	}

	public void setFixedShape(boolean fixedShape) {
		this.fixedShape = fixedShape;
	}

	public boolean isGroup() {
		return this.group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public Particle getParent() {
		return this.parent;
	}

	public void setParent(Particle parent) {
		this.parent = parent;
	}

	public double getMinRadius() {
		return this.minRadius;
	}

	public void setMinRadius(double minRadius) {
		this.minRadius = minRadius;
	}

	public double getPreferredRadius() {
		return this.preferredRadius;
	}

	public void setPreferredRadius(double preferredRadius) {
		this.preferredRadius = preferredRadius;
	}

	public double getLength() {
		return this.length;
	}

	public void setLength(double length) {
		this.length = length;
	}
}

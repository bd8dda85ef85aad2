package app.layout.force;

import app.layout.LayoutGraph;

/**
 * The run's settings and state; forces, stages, the check and the callbacks receive it.
 */
public class LayoutContext {
	private final LayoutGraph graph;
	private final ParticleSet particles;
	private double edgeLength;
	private double spacing;

	LayoutContext(LayoutGraph graph, ParticleSet particles, double edgeLength, double spacing) {
		this.graph = graph;
		this.particles = particles;
		this.edgeLength = edgeLength;
		this.spacing = spacing;
	}

	/**
	 * A shallow copy: the settings and the same ParticleSet.
	 */
	LayoutContext(LayoutContext other) {
		this(other.graph, other.particles, other.edgeLength, other.spacing);
	}

	public ParticleSet getParticles() {
		return this.particles;
	}

	/**
	 * Default 40.
	 */
	public double getEdgeLength() {
		return this.edgeLength;
	}

	/**
	 * Default 20.
	 */
	public double getSpacing() {
		return this.spacing;
	}

	public LayoutGraph getLayout() {
		return this.graph;
	}

	/** The grid stage of the run. */
	PartitionBoundaries layering;

	/**
	 * The partition boundaries of the run.
	 */
	PartitionBoundaries getLayering() {
		return this.layering;
	}
}

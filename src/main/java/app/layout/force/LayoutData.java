package app.layout.force;

import app.base.Edge;
import app.base.Node;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-run tables: the graph, the node and edge parameters and the finish handlers.
 */
public class LayoutData {
	private final LayoutGraph graph;
	private final ParticleSet particles;
	private final List<LayoutStage> finishHandlers = new ArrayList<LayoutStage>();

	LayoutData(LayoutGraph graph, ParticleSet particles) {
		this.graph = graph;
		this.particles = particles;
	}

	public LayoutGraph getGraph() {
		return this.graph;
	}

	public NodeInfo getNodeInfo(Node node) {
		return this.particles.getParticle(node).getInfo();
	}

	public Particle getParticle(Node node) {
		return this.particles.getParticle(node);
	}

	/**
	 * The same object as ParticleSet.getEdgeParticle(edge).
	 */
	public NodeInfo getEdgeInfo(Edge edge) {
		return this.particles.getEdgeParticle(edge);
	}

	/**
	 * A stage the engine runs after the loop, in order of adding.
	 */
	void addFinishHandler(LayoutStage handler) {
		this.finishHandlers.add(handler);
	}

	List<LayoutStage> getFinishHandlers() {
		return this.finishHandlers;
	}
}

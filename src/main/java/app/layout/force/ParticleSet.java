package app.layout.force;

import app.base.Edge;
import app.base.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The particles of a run: node particles by node index, boundary particles beside them, and the
 * per-edge NodeInfo.
 */
public class ParticleSet {
	private final Particle[] byIndex;
	private final List<Particle> all = new ArrayList<Particle>();
	private final Map<Edge, NodeInfo> edgeInfo = new HashMap<Edge, NodeInfo>();

	/**
	 * size is the node index range.
	 */
	ParticleSet(int size) {
		this.byIndex = new Particle[size];
	}

	public int size() {
		return this.byIndex.length;
	}

	public Particle getParticle(Node node) {
		return this.byIndex[node.index()];
	}

	public NodeInfo getEdgeParticle(Edge edge) {
		return this.edgeInfo.get(edge);
	}

	/**
	 * Adds a node particle or a boundary particle.
	 */
	void add(Particle particle) {
		if (particle.getNode() != null) {
			this.byIndex[particle.getNode().index()] = particle;
		}
		this.all.add(particle);
	}

	void remove(Particle particle) {
		this.byIndex[particle.getNode().index()] = null;
		this.all.remove(particle);
	}

	void setEdgeInfo(Edge edge, NodeInfo info) {
		this.edgeInfo.put(edge, info);
	}

	/**
	 * Every particle, node particles first in node order, then the boundaries in order of adding.
	 */
	List<Particle> getAll() {
		return this.all;
	}
}

package app.layout.force;

import app.base.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pushes each node particle away from every other node particle that is not its ancestor or
 * descendant, with magnitude ((r1 + r2 + spacing) / d)^2, then adds the forces the registered
 * sources hold for the node. Each of those forces adds to acc.
 */
class RepulsionManager implements Force {
	private final Map aliases = new HashMap();
	private final List<MapForceSource> sources = new ArrayList<MapForceSource>();
	private final FallbackMap keys = new FallbackMap(this);

	void addForceSource(MapForceSource source) {
		this.sources.add(source);
	}

	void removeForceSource(MapForceSource source) {
		this.sources.remove(source);
	}

	static Map getAliases(RepulsionManager manager) {
		return manager.aliases;
	}

	public Vector3 compute(Particle particle, LayoutContext context, MutableVector acc) {
		Node node = particle.getNode();
		for (Particle other : context.getParticles().getAll()) {
			if (other == particle || other.getNode() == null || isAncestor(other, particle) || isAncestor(particle, other)) {
				continue;
			}
			double dx = particle.getX() - other.getX();
			double dy = particle.getY() - other.getY();
			double dz = particle.getZ() - other.getZ();
			double distance = VectorBuffer.length(dx, dy, dz);
			if (distance < 0.001D) {
				// Coincident particles are split along x by node order.
				dx = node.index() < other.getNode().index() ? -0.001D : 0.001D;
				dy = dz = 0.0D;
				distance = 0.001D;
			}
			double reach = (particle.getRadius() + other.getRadius() + context.getSpacing()) / distance;
			double scalar = reach * reach / distance;
			acc.addForce(scalar * dx, scalar * dy, scalar * dz);
		}
		Node key = (Node) this.keys.get(node);
		for (MapForceSource source : this.sources) {
			for (Object force : source.getForces(key)) {
				((Force) force).compute(particle, context, acc);
			}
		}
		return acc;
	}

	private static boolean isAncestor(Particle ancestor, Particle particle) {
		for (Particle up = particle.getParent(); up != null; up = up.getParent()) {
			if (up == ancestor) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Sums spring-like pulls on one particle from every node within 'iterations' edges of it, found by
 * a breadth-first walk. Each reached node contributes along the normalized difference of the two
 * positions. The magnitude comes from the free gap between the particles divided by the summed
 * edge lengths along the walk's path. The mode shapes that ratio, and strength raised to depth - 1
 * damps it. The defaults are strength 0.5, mode 1 and one edge of depth, so only direct neighbours
 * count.
 */
package app.layout.force;

import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;

class SpringForceModel implements Force {
	private double strength;
	private int mode;
	private int iterations;

	public int getIterations() {
		return this.iterations;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public double getStrength() {
		return this.strength;
	}

	public void setStrength(double strength) {
		this.strength = strength;
	}

	public SpringForceModel() {
		this.strength = 0.5D;
		this.mode = 1;
		this.iterations = 1;
	}

	public Vector3 compute(Particle particle, LayoutContext context, MutableVector result) {
		boolean legacy = Flags.legacyMode;
		ParticleSet particles = context.getParticles();
		// These arrays are indexed by node index and sized by the particle count, so every node
		// index must be below particles.size().
		boolean[] visited = new boolean[particles.size()];
		int[] depths = new int[particles.size()];
		double[] distances = new double[particles.size()];
		Vector3 position = particle.getPosition();
		Node start = particle.getNode();
		NodeList queue = new NodeList();
		result.clear();
		visited[start.index()] = true;
		depths[start.index()] = 0;
		Node current = start;
		MutableVector force = new VectorBuffer();

		// breadth-first walk from the particle's node up to the configured depth
		while (true) {
			if (current != null) {
				int depth = depths[current.index()];
				boolean done;
				// The start node itself, at depth 0, adds no force.
				if (depth != 0) {
					Vector3 other = particles.getParticle(current).getPosition();
					other.difference(position, force);
					double distance = position.distanceTo(other);
					// The surface gap is floored at 0.001, so overlapping particles still give a
					// small positive value.
					double gap = Math.max(distance - (particle.getRadius() + particles.getParticle(current).getRadius()), 0.001D);
					double pathLength = distances[current.index()];
					// The difference is normalized only when the centers are apart; coincident
					// particles keep the raw, near-zero vector.
					if (distance > 0.001D) {
						force.scale(1.0D / distance);
					}

					double magnitude;
					switch (this.mode) {
						case 1:
							// Mode 1 is gap over path length; for example, a gap of 20 over one
							// edge of length 40 gives 0.5.
							magnitude = gap / pathLength;
							if (!legacy) {
								break;
							}
						case 2:
							magnitude = gap * gap / (pathLength * pathLength);
							if (!legacy) {
								break;
							}
						default:
							magnitude = ForceMath.pow(gap / pathLength, this.mode);
					}

					// The exponent depth - 1 is 0 for direct neighbours and grows by one with each
					// further step.
					force.scale(magnitude * ForceMath.pow(this.strength, depth - 1));
					result.add(force);
				}

				neighbors:
				{
					// Only nodes short of the depth limit expand their neighbours, which bounds
					// the walk at 'iterations' edges.
					if (depth < this.iterations) {
						NodeCursor cursor = current.neighbors();

						while (true) {
							if (cursor.ok()) {
								Node neighbor = cursor.node();
								done = visited[neighbor.index()];
								if (legacy) {
									break neighbors;
								}

								if (!done) {
									visited[neighbor.index()] = true;
									depths[neighbor.index()] = depth + 1;
									// Path length accumulates edge lengths along the first path
									// found. Each edge is floored at 0.001, so the division above
									// stays finite.
									distances[neighbor.index()] = distances[current.index()] + Math.max(particles.getEdgeParticle(current.getEdgeTo(neighbor)).getLength(), 0.001D);
									queue.append(neighbor);
								}

								cursor.next();
								if (!legacy) {
									continue;
								}

								done = queue.isEmpty();
								break neighbors;
							}

							done = queue.isEmpty();
							break;
						}
					} else {
						done = queue.isEmpty();
					}
				}

				// The walk ends when the queue is empty. The visited flags mean each node is
				// queued at most once.
				if (!done) {
					current = queue.popNode();
					if (!legacy) {
						continue;
					}
				}
			}

			return result;
		}
	}
}

/*
 * Checks that the spring pull on a particle raises the stretch ratio to the alternative exponent
 * only along an edge whose ends have different parents. Particle a sits at the origin, b lies 20
 * to its right and c lies 20 below it. Both edges get a NodeInfo of 10, the divisor in the
 * expected ratios, and the pull on a points toward each neighbour.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;

import app.base.Node;
import app.layout.LayoutGraph;

import org.junit.Test;

public class SpringForceTest {
	@Test
	public void crossParentEdgesUseAltExponent() {
		LayoutGraph graph = new LayoutGraph();
		Node a = graph.createNode();
		Node b = graph.createNode();
		Node c = graph.createNode();
		graph.createEdge(a, b);
		graph.createEdge(a, c);
		ParticleSet particles = new ParticleSet(3);
		Particle[] p = new Particle[3];
		Node[] nodes = {a, b, c};
		double[] x = {0, 20, 0};
		double[] y = {0, 0, -20};
		for (int i = 0; i < 3; i++) {
			p[i] = new Particle(new NodeInfo(nodes[i], 0), x[i], y[i], 0, 0);
			particles.add(p[i]);
		}
		particles.setEdgeInfo(a.getEdgeTo(b), new NodeInfo(10));
		particles.setEdgeInfo(a.getEdgeTo(c), new NodeInfo(10));
		// a and c share no parent with b: a-b crosses parents, a-c does not.
		Particle parent = new Particle(new NodeInfo(graph.createNode(), 0), 0, 0, 0, 0);
		p[1].getInfo().setParent(parent);
		SpringForce force = new SpringForce();
		// With exponent 3 the cross-parent edge pulls 8, while a same-parent edge stretched by the
		// same ratio of 2 pulls only 2.
		force.setAltExponent(3);
		Vector3 pull = force.compute(p[0], new LayoutContext(graph, particles, 40, 20), new VectorBuffer());
		// Cross-parent: (20 / 10)^3 = 8 along x; same parent, exponent 1: 20 / 10 = 2 along -y.
		assertEquals(8, pull.getX(), 1e-9);
		assertEquals(-2, pull.getY(), 1e-9);
	}
}

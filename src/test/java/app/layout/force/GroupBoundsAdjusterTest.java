/*
 * Checks GroupBoundsAdjuster on one group with two children and a separate top-level node. It
 * builds one particle per node and runs the adjuster once on a LayoutContext. It then checks the
 * parent links, the group flag and the minimum and preferred radii derived from the children.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Node;
import app.base.NodeCursor;

import org.junit.Test;

public class GroupBoundsAdjusterTest {
	@Test
	public void linksChildrenAndSizesGroupFromThem() {
		GroupLayoutTest.Grouped graph = new GroupLayoutTest.Grouped();
		Node g = graph.node(null, true, 0, 0, 60, 60);
		Node a = graph.node(g, false, 0, 0, 30, 30);
		Node b = graph.node(g, false, 100, 0, 30, 30);
		Node top = graph.node(null, false, 300, 0, 30, 30);
		ParticleSet particles = new ParticleSet(4);
		for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			Node n = cursor.node();
			// The particle radius is half the box diagonal: hypot(30, 30) / 2 = sqrt(450) ≈ 21.2
			// for the 30 by 30 nodes.
			particles.add(new Particle(new NodeInfo(n, Math.hypot(graph.getWidth(n), graph.getHeight(n)) / 2), graph.getCenterX(n), graph.getCenterY(n), 0, graph.getWidth(n)));
		}
		LayoutData data = new LayoutData(graph, particles);
		StageFactory factory = new StageFactory();
		new GroupBoundsAdjuster(factory).layout(new LayoutContext(graph, particles, 40, 20), data);
		assertTrue(data.getNodeInfo(g).isGroup());
		assertSame(data.getParticle(g), data.getNodeInfo(b).getParent());
		assertNull(data.getNodeInfo(top).getParent());
		// The factory's collection holds 4 entries here, the same count as the particles added.
		assertEquals(4, StageFactory.getGroupNodes(factory).size());
		double r = Math.sqrt(450);
		// Half the children's extent; sqrt(6r² / 3) + 27 = 57 gives the preferred radius.
		assertEquals((100 + 2 * r) / 2, data.getNodeInfo(g).getMinRadius(), 1e-9);
		assertEquals(0.9 * (57 * Math.sqrt(2) / 2 + 30), data.getNodeInfo(g).getPreferredRadius(), 1e-9);
	}
}

/*
 * Checks how ForceLayouter handles group nodes given through GroupingKeys providers. With group
 * forces off, groups are resized and moved to hold their children. With group forces on, groups
 * keep their boxes, hold their content inside and keep other nodes out. Grouped is a LayoutGraph
 * whose parent and group maps feed the two providers. Its node() helper fills those maps, and the
 * other helpers measure centre distance and whether a node's circle lies inside or outside a box,
 * within 1.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.Node;
import app.layout.LayoutGraph;
import app.layout.grouping.GroupingKeys;
import app.util.DataProviderAdapter;
import app.util.DataProviders;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GroupLayoutTest {
	/** A graph with GROUP and PARENT providers filled by node(). */
	static class Grouped extends LayoutGraph {
		/**
		 * Keyed by node; null means top level, or not known as a group.
		 */
		final Map<Object, Node> parent = new HashMap<Object, Node>();
		final Map<Object, Boolean> group = new HashMap<Object, Boolean>();

		Grouped() {
			this.addDataProvider(GroupingKeys.PARENT, new DataProviderAdapter() {
				public Object get(Object n) {
					return parent.get(n);
				}
			});
			this.addDataProvider(GroupingKeys.GROUP, new DataProviderAdapter() {
				public Object get(Object n) {
					return group.get(n);
				}
			});
		}

		/** A node with the box (x, y, w, h) under up; a group when isGroup. */
		Node node(Node up, boolean isGroup, double x, double y, double w, double h) {
			Node n = this.createNode();
			this.setSize(n, w, h);
			// The location is the top-left corner, so (x, y, w, h) is the node's box.
			this.getNodeLayout(n).setLocation(x, y);
			this.parent.put(n, up);
			this.group.put(n, isGroup);
			return n;
		}

		double gap(Node a, Node b) {
			return Math.hypot(this.getCenterX(a) - this.getCenterX(b), this.getCenterY(a) - this.getCenterY(b));
		}

		/** Whether the 30 by 30 node n's circle lies inside (x0, y0)-(x1, y1), within 1. */
		boolean inside(Node n, double x0, double y0, double x1, double y1) {
			// sqrt(450) is the circle radius of a 30 by 30 node; subtracting 1 allows the 1 of
			// slack.
			double r = Math.sqrt(450) - 1;
			return this.getCenterX(n) - r >= x0 && this.getCenterX(n) + r <= x1 && this.getCenterY(n) - r >= y0 && this.getCenterY(n) + r <= y1;
		}

		/** Whether the 30 by 30 node n's circle stays out of the box (x, y, w, h), within 1. */
		boolean outside(Node n, double x, double y, double w, double h) {
			// dx is how far the centre lies outside the box horizontally, 0 when within its x
			// span; dy likewise vertically.
			double dx = Math.max(Math.max(x - this.getCenterX(n), this.getCenterX(n) - x - w), 0);
			double dy = Math.max(Math.max(y - this.getCenterY(n), this.getCenterY(n) - y - h), 0);
			return Math.hypot(dx, dy) >= Math.sqrt(450) - 1;
		}
	}

	@Test
	public void groupsAreSizedFromChildrenAndHoldThem() {
		Grouped graph = new Grouped();
		// With group forces off, the group is only sized and placed from its children.
		graph.addDataProvider(LayoutKeys.GROUP_FORCES, DataProviders.constant(Boolean.FALSE));
		Node g = graph.node(null, true, 1000, 1000, 60, 60);
		// The children start 600 apart on x, far outside the 60 by 60 group box.
		Node[] kids = {graph.node(g, false, -300, 0, 30, 30), graph.node(g, false, 300, 50, 30, 30), graph.node(g, false, 50, 300, 30, 30)};
		Node d = graph.node(null, false, 0, -100, 30, 30);
		graph.createEdge(kids[0], kids[1]);
		graph.createEdge(kids[1], kids[2]);
		graph.createEdge(d, kids[0]);
		ForceLayouter layouter = new ForceLayouter();
		layouter.doLayout(graph);
		// The group's radius is half its final width.
		double r = graph.getWidth(g) / 2;
		double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE;
		for (Node kid : kids) {
			x0 = Math.min(x0, graph.getCenterX(kid));
			x1 = Math.max(x1, graph.getCenterX(kid));
			// Each child's centre ends within the group's radius of its centre.
			assertTrue(graph.gap(kid, g) < r);
		}
		// Sized down from the start spread, and pulled from its start toward the children.
		assertTrue(r >= 50 && r >= (x1 - x0) / 2 && r < 150);
		// The group started at x 1000 and ends below 800.
		assertTrue(graph.getCenterX(g) < 800);
		// The grouping kept by the layouter is cleared once the run ends.
		assertNull(StageFactory.getGrouping(layouter.groups));
	}

	@Test
	public void emptyGroupFallsToRadius50() {
		Grouped graph = new Grouped();
		Node g = graph.node(null, true, 0, 0, 300, 300);
		graph.node(null, false, 400, 0, 30, 30);
		graph.addDataProvider(LayoutKeys.GROUP_FORCES, DataProviders.constant(Boolean.FALSE));
		new ForceLayouter().doLayout(graph);
		// A group with no children ends 100 wide, a radius of 50.
		assertEquals(100, graph.getWidth(g), 1e-9);
	}

	@Test
	public void enabledGroupsContainTheirContentAndRepelOthers() {
		Grouped graph = new Grouped();
		Node g = graph.node(null, true, 0, 0, 200, 200);
		Node h = graph.node(null, true, 400, 0, 200, 200);
		// a starts left of g's box and b below it, so both must be pulled inside; o is top level
		// but starts inside g.
		Node a = graph.node(g, false, -75, 85, 30, 30);
		Node b = graph.node(g, false, 85, 245, 30, 30);
		Node c = graph.node(h, false, 485, 85, 30, 30);
		Node o = graph.node(null, false, 85, 85, 30, 30);
		graph.createEdge(a, b);
		// The edge crossing from group g to group h.
		final Edge cross = graph.createEdge(a, c);
		graph.createEdge(o, a);
		final double[] length = new double[1];
		ForceLayouter layouter = new ForceLayouter();
		layouter.addLayoutListener(new LayoutListener() {
			public void onUpdate(LayoutEvent event) {
				// Reads the edge particle's length on each update, so the last value seen is kept.
				length[0] = ((LayoutContext) event.getSource()).getParticles().getEdgeParticle(cross).getLength();
			}
		});
		layouter.doLayout(graph);
		// Insets 5 and margin 19: the inner rectangle shrunk by its margin.
		assertTrue(graph.inside(a, 14, 14, 186, 186) && graph.inside(b, 14, 14, 186, 186));
		assertTrue(graph.inside(c, 414, 14, 586, 186));
		assertTrue(graph.outside(o, 0, 0, 200, 200));
		// Enabled groups keep their boxes: g stays at x 0 and h stays 200 wide.
		assertEquals(0, graph.getX(g), 0.0);
		assertEquals(200, graph.getWidth(h), 0.0);
		// The length 400 matches the distance between the two group box centres, 100 and 500.
		assertEquals(400, length[0], 1e-9);
	}

	@Test
	public void nestedEnabledGroupIsRepelledInsideNearestEnabledAncestor() {
		Grouped graph = new Grouped();
		final Node outer = graph.node(null, true, 0, 0, 600, 600);
		final Node middle = graph.node(outer, true, 250, 250, 100, 100);
		Node inner = graph.node(middle, true, 100, 250, 400, 80);
		Node s = graph.node(middle, false, 385, 275, 30, 30);
		Node c = graph.node(inner, false, 185, 275, 30, 30);
		graph.createEdge(s, c);
		// Group forces are on for every node except middle.
		graph.addDataProvider(LayoutKeys.GROUP_FORCES, new DataProviderAdapter() {
			public Object get(Object n) {
				return n != middle;
			}
		});
		new ForceLayouter().doLayout(graph);
		// s belongs to middle, whose forces are off, yet stays outside inner's box while staying
		// inside outer.
		assertTrue(graph.outside(s, 100, 250, 400, 80));
		assertTrue(graph.inside(s, 0, 0, 600, 600));
		// inner's box spans x 100 to 500 and y 250 to 330, and c stays inside it.
		assertTrue(graph.inside(c, 100, 250, 500, 330));
	}
}

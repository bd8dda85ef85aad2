/*
 * Runs BalloonLayouter on LayoutGraphs and checks the geometry it produces: parent–child
 * distances, wedge direction, overlap, the placement of separate components, acting on the
 * selection only, interleaved rings and the center-root policy. It also checks option defaults and
 * the values options refuse, label models and the space labels reserve, and the path shape each
 * routing style gives a non-tree edge. nodes(n) makes 30 by 20 nodes at distinct centres (7i, 3i).
 */
package app.layout.balloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.base.Edge;
import app.base.Node;
import app.core.EdgeLabelModel;
import app.core.tree.LayoutConfigurator;
import app.geom.Point;
import app.options.LayoutOptions;
import app.table.EdgeLabel;
import app.table.EdgeLabelCell;
import app.table.LayoutGraph;
import app.table.NodeLabelCell;
import app.table.NodeLabelText;
import java.util.List;
import org.junit.Test;

public class BalloonLayouterTest {
	/**
	 * JUnit creates a new instance for each test method, so every test starts from an empty graph.
	 */
	private final LayoutGraph g = new LayoutGraph();

	private Node[] nodes(int n) {
		Node[] result = new Node[n];
		for (int i = 0; i < n; i++) {
			result[i] = g.createNode();
			g.setSize(result[i], 30, 20);
			g.setCenter(result[i], 7 * i, 3 * i);
		}
		return result;
	}

	private double dist(Node a, Node b) {
		return Math.hypot(g.getCenterX(a) - g.getCenterX(b), g.getCenterY(a) - g.getCenterY(b));
	}

	@Test
	public void layoutPlacesChildrenAroundParents() {
		Node[] n = nodes(7);
		// A tree rooted at n0, with children 1 to 3 and grandchildren 4 and 5 under n1. The pair
		// {6, 6} is a self-loop that leaves n6 as a second component.
		int[][] tree = {{0, 1}, {0, 2}, {0, 3}, {1, 4}, {1, 5}, {6, 6}};
		for (int[] e : tree) {
			g.createEdge(n[e[0]], n[e[1]]);
		}
		Edge e01 = n[0].getEdgeTo(n[1]);
		// Gives e01 a path with a bend at (90, 90); after the layout the path holds only its two
		// end points.
		g.setPath(e01, java.util.Arrays.asList(new Point(0, 0), new Point(90, 90), new Point(0, 0)));
		// rho is half the diagonal of a 30 by 20 node, about 18.03, so each tree edge must span at
		// least 40 + 2·18.03 ≈ 76.06.
		double rho = Math.hypot(30, 20) / 2;
		BalloonLayouter layouter = new BalloonLayouter();
		layouter.start(g);
		for (int[] e : tree) {
			if (e[0] != e[1]) {
				assertTrue(dist(n[e[0]], n[e[1]]) >= 40 + 2 * rho - 1e-6);
			}
		}
		// the child wedge is centred away from the parent
		for (int c = 4; c <= 5; c++) {
			// Cosine of the angle between the parent edge n0→n1 and the child edge n1→n4 or n1→n5.
			// Staying above cos 170° means the child is not folded back onto its parent.
			double cos = ((g.getCenterX(n[1]) - g.getCenterX(n[0])) * (g.getCenterX(n[c]) - g.getCenterX(n[1]))
					+ (g.getCenterY(n[1]) - g.getCenterY(n[0])) * (g.getCenterY(n[c]) - g.getCenterY(n[1])))
					/ dist(n[0], n[1]) / dist(n[1], n[c]);
			assertTrue(cos > Math.cos(Math.toRadians(170)));
		}
		for (int i = 0; i < 7; i++) {
			for (int j = i + 1; j < 7; j++) {
				// No two boxes overlap: their centres differ by at least the width 30 in x or the
				// height 20 in y.
				assertTrue(Math.abs(g.getCenterX(n[i]) - g.getCenterX(n[j])) >= 30
						|| Math.abs(g.getCenterY(n[i]) - g.getCenterY(n[j])) >= 20);
			}
		}
		assertEquals(2, g.getPath(e01).size());
		// the second component lies beside the first
		double[] box = {1e9, 1e9, -1e9, -1e9};
		for (int i = 0; i < 6; i++) {
			box = new double[]{Math.min(box[0], g.getX(n[i])), Math.min(box[1], g.getY(n[i])),
					Math.max(box[2], g.getX(n[i]) + 30), Math.max(box[3], g.getY(n[i]) + 20)};
		}
		// n6 has to lie wholly to the right of that box or wholly below it.
		assertTrue(g.getX(n[6]) >= box[2] || g.getY(n[6]) >= box[3]);

		// only the selected nodes move
		for (int i : new int[]{1, 4, 5}) {
			// The selected nodes 1, 4 and 5 all start on top of each other at (500, 500).
			g.setSelected(n[i], true);
			g.setCenter(n[i], 500, 500);
		}
		double x0 = g.getCenterX(n[0]);
		// With ACT_ON_SELECTION_ONLY set, n0 keeps its x exactly, while the selected subtree is
		// spread out again so that n4 and n5 clear n1 and each other.
		layouter.getLayoutOptions().set(BalloonLayouter.ACT_ON_SELECTION_ONLY, true);
		layouter.start(g);
		assertEquals(x0, g.getCenterX(n[0]), 0);
		assertTrue(dist(n[1], n[4]) > 40 && dist(n[4], n[5]) > 30);

		// interleaved leaves on two rings keep clear of each other
		LayoutGraph h = new LayoutGraph();
		Node[] star = new Node[5];
		for (int i = 0; i < 5; i++) {
			star[i] = h.createNode();
			h.setSize(star[i], 20, 20);
			if (i > 0) {
				h.createEdge(star[0], star[i]);
			}
		}
		BalloonLayouter interleaved = new BalloonLayouter();
		// Four 20 by 20 leaves around one centre with PLACE_CHILDREN_INTERLEAVED; no two leaf
		// boxes may overlap.
		interleaved.getLayoutOptions().set(BalloonLayouter.PLACE_CHILDREN_INTERLEAVED, true);
		interleaved.start(h);
		for (int i = 1; i < 5; i++) {
			for (int j = i + 1; j < 5; j++) {
				assertTrue(Math.abs(h.getCenterX(star[i]) - h.getCenterX(star[j])) >= 20
						|| Math.abs(h.getCenterY(star[i]) - h.getCenterY(star[j])) >= 20);
			}
		}
	}

	@Test
	public void centerRootPolicyPicksTheMiddleOfAPath() {
		Node[] n = nodes(5);
		for (int i = 0; i < 4; i++) {
			g.createEdge(n[i], n[i + 1]);
		}
		BalloonLayouter layouter = new BalloonLayouter();
		layouter.getLayoutOptions().set(BalloonLayouter.ROOT_NODE_POLICY, BalloonLayouter.CENTER_ROOT);
		layouter.start(g);
		// the root's two children fold the path at the root; single children continue straight
		assertTrue(angle(n[1], n[2], n[3]) < 170);
		assertEquals(180, angle(n[0], n[1], n[2]), 1e-3);
		assertEquals(180, angle(n[2], n[3], n[4]), 1e-3);
	}

	/**
	 * Angle at v between the rays to a and b, in degrees. The cosine is clamped to [−1, 1] so that
	 * rounding cannot make acos return NaN.
	 */
	private double angle(Node a, Node v, Node b) {
		double cos = ((g.getCenterX(a) - g.getCenterX(v)) * (g.getCenterX(b) - g.getCenterX(v))
				+ (g.getCenterY(a) - g.getCenterY(v)) * (g.getCenterY(b) - g.getCenterY(v))) / dist(a, v) / dist(b, v);
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
	}

	@Test
	public void optionSetsHoldEngineDefaultsAndRefuseValuesOutOfRange() {
		// The defaults are compared with a fresh LayoutConfigurator, so the options must start
		// from the engine's own values.
		LayoutOptions lo = new BalloonLayouter().getLayoutOptions();
		LayoutConfigurator engine = new LayoutConfigurator();
		assertEquals(engine.getPreferredChildWedge(), lo.getInt(BalloonLayouter.PREFERRED_CHILD_WEDGE));
		assertEquals(engine.getCompactnessFactor(), lo.getDouble(BalloonLayouter.COMPACTNESS_FACTOR), 0);
		assertEquals(BalloonLayouter.GENERAL, lo.getOption(BalloonLayouter.STRAIGHTEN_CHAINS).getSection());
		assertEquals(BalloonLayouter.LABELING, lo.getOption(BalloonLayouter.NODE_LABELING_STYLE).getSection());
		LayoutOptions organic = new OrganicLayoutProvider().getLayoutOptions();
		// The OrganicLayoutProvider options hold a minimal node distance of 10,
		// route-only-necessary true, and use-bends in the LAYOUT_OPTIONS_KEY section.
		assertEquals(10, organic.getInt(OrganicLayoutProvider.MINIMAL_NODE_DISTANCE_KEY));
		assertTrue(organic.getBool(OrganicLayoutProvider.ROUTE_ONLY_NECESSARY_KEY));
		assertEquals(OrganicLayoutProvider.LAYOUT_OPTIONS_KEY,
				organic.getOption(OrganicLayoutProvider.USE_BENDS_KEY).getSection());

		// EDGE_BUNDLING_STRENGTH is enabled only while the non-tree routing style is
		// ROUTE_BUNDLED; switching to ROUTE_ORTHOGONAL disables it again.
		assertFalse(lo.getOption(BalloonLayouter.EDGE_BUNDLING_STRENGTH).isEnabled());
		lo.set(BalloonLayouter.ROUTING_STYLE_FOR_NON_TREE_EDGES, BalloonLayouter.ROUTE_BUNDLED);
		assertTrue(lo.getOption(BalloonLayouter.EDGE_BUNDLING_STRENGTH).isEnabled());
		lo.set(BalloonLayouter.ROUTING_STYLE_FOR_NON_TREE_EDGES, BalloonLayouter.ROUTE_ORTHOGONAL);
		assertFalse(lo.getOption(BalloonLayouter.EDGE_BUNDLING_STRENGTH).isEnabled());

		// A preferred child wedge of 360 and an unknown root policy name must both be refused, and
		// after each refusal the old value must still be in place.
		Object[][] refused = {{BalloonLayouter.PREFERRED_CHILD_WEDGE, 360}, {BalloonLayouter.ROOT_NODE_POLICY, "NO_ROOT"}};
		for (Object[] r : refused) {
			Object old = lo.get((String) r[0]);
			try {
				lo.set((String) r[0], r[1]);
				fail(r[0] + " accepted " + r[1]);
			} catch (IllegalArgumentException expected) {
				assertEquals(old, lo.get((String) r[0]));
			}
		}
		// The root wedge, unlike the child wedge, accepts 360.
		lo.set(BalloonLayouter.PREFERRED_ROOT_WEDGE, 360);
		assertEquals(360, lo.getInt(BalloonLayouter.PREFERRED_ROOT_WEDGE));
	}

	@Test
	public void labelingSwapsModelsAndReservesSpace() {
		Node[] n = nodes(2);
		Edge e = g.createEdge(n[0], n[1]);
		EdgeLabelCell plain = new EdgeLabelCell(50, 10);
		EdgeLabelCell kept = new EdgeLabelCell(5, 5);
		EdgeLabelModel model = new EdgeLabelModel();
		kept.setLabelModel(model, "p");
		g.getEdgeLabels(e).add(plain);
		g.getEdgeLabels(e).add(kept);
		for (Node v : n) {
			g.getNodeLabels(v).add(new NodeLabelCell(20, 10));
		}
		// Distance between the two centres with no labels counted: 40 plus the node diagonal, 40 +
		// 36.06 ≈ 76.06.
		double base = 40 + Math.hypot(30, 20);
		BalloonLayouter layouter = new BalloonLayouter();
		LayoutOptions lo = layouter.getLayoutOptions();
		// With integrated edge labeling and node labeling both off, the labels add no length and
		// the plain label is given no model.
		lo.set(BalloonLayouter.INTEGRATED_EDGE_LABELING, false);
		lo.set(BalloonLayouter.NODE_LABELING_STYLE, BalloonLayouter.NODE_LABELING_STYLE_NONE);
		layouter.start(g);
		assertEquals(base, dist(n[0], n[1]), 1e-6);
		assertEquals(null, plain.getLabelModel());

		// Integrated labeling adds the 50-wide label to the edge length and gives plain a new
		// EdgeLabel model at parameter 0.5. kept, which already had a model, keeps both its model
		// and its parameter "p".
		lo.set(BalloonLayouter.INTEGRATED_EDGE_LABELING, true);
		layouter.start(g);
		assertEquals(base + 50, dist(n[0], n[1]), 1e-6);
		assertTrue(plain.getLabelModel() instanceof EdgeLabel);
		assertEquals(0.5, plain.getModelParameter());
		assertSame(model, kept.getLabelModel());
		assertEquals("p", kept.getModelParameter());

		// ray-like leaves: only the leaf's label widens its extent
		lo.set(BalloonLayouter.NODE_LABELING_STYLE, BalloonLayouter.NODE_LABELING_STYLE_RAYLIKE_LEAVES);
		// Ray-like leaves add one 20-wide node label: 76.06 + 50 + 20. n0's label gets a
		// NodeLabelText model and n1's label parameter 0.0.
		layouter.start(g);
		assertEquals(base + 50 + 20, dist(n[0], n[1]), 1e-6);
		assertTrue(g.getNodeLabels(n[0]).get(0).getLabelModel() instanceof NodeLabelText);
		assertEquals(0.0, g.getNodeLabels(n[1]).get(0).getModelParameter());

		// Horizontal node labels add both nodes' labels: 76.06 + 50 + 40.
		lo.set(BalloonLayouter.NODE_LABELING_STYLE, BalloonLayouter.NODE_LABELING_STYLE_HORIZONTAL);
		layouter.start(g);
		assertEquals(base + 50 + 40, dist(n[0], n[1]), 1e-6);
	}

	@Test
	public void nonTreeEdgesFollowTheRoutingStyle() {
		Node[] n = nodes(5);
		// A star of four children around n0, plus the chord n1–n3, which is not a tree edge.
		Edge[] tree = {g.createEdge(n[0], n[1]), g.createEdge(n[0], n[2]), g.createEdge(n[0], n[3]), g.createEdge(n[0], n[4])};
		Edge chord = g.createEdge(n[1], n[3]);
		BalloonLayouter layouter = new BalloonLayouter();
		LayoutOptions lo = layouter.getLayoutOptions();
		String[] styles = {BalloonLayouter.ROUTE_STRAIGHTLINE, BalloonLayouter.ROUTE_ORGANIC,
				BalloonLayouter.ROUTE_ORTHOGONAL, BalloonLayouter.ROUTE_BUNDLED};
		for (String style : styles) {
			lo.set(BalloonLayouter.ROUTING_STYLE_FOR_NON_TREE_EDGES, style);
			layouter.start(g);
			for (Edge t : tree) {
				// Tree edges stay straight, with two points, whatever style is set.
				assertEquals(style, 2, g.getPath(t).size());
			}
			List<Point> path = g.getPath(chord);
			if (style == BalloonLayouter.ROUTE_STRAIGHTLINE) {
				assertEquals(2, path.size());
				// the straight chord runs through the middle child's box
				double mx = (path.get(0).getX() + path.get(1).getX()) / 2;
				double my = (path.get(0).getY() + path.get(1).getY()) / 2;
				assertTrue(Math.abs(mx - g.getCenterX(n[2])) < 15 && Math.abs(my - g.getCenterY(n[2])) < 10);
			} else if (style == BalloonLayouter.ROUTE_ORGANIC) {
				assertTrue(path.size() > 2);
				// Every organic bend stays 25 from n2's centre in x or 20 in y, which is 10 beyond
				// the half width 15 or the half height 10.
				for (Point p : path.subList(1, path.size() - 1)) {
					assertTrue(Math.abs(p.getX() - g.getCenterX(n[2])) >= 25 || Math.abs(p.getY() - g.getCenterY(n[2])) >= 20);
				}
			} else if (style == BalloonLayouter.ROUTE_ORTHOGONAL) {
				assertTrue(path.size() > 2);
				// Each orthogonal segment keeps either x or y fixed.
				for (int i = 1; i < path.size(); i++) {
					assertTrue(path.get(i - 1).getX() == path.get(i).getX() || path.get(i - 1).getY() == path.get(i).getY());
				}
			} else {
				// Bundled routing gives one bend at 0.99·n0's centre + 0.01·the chord's midpoint,
				// 99% of the way from the midpoint towards n0.
				assertEquals(3, path.size());
				Point bend = path.get(1);
				double mx = (g.getCenterX(n[1]) + g.getCenterX(n[3])) / 2;
				double my = (g.getCenterY(n[1]) + g.getCenterY(n[3])) / 2;
				assertEquals(0.99 * g.getCenterX(n[0]) + 0.01 * mx, bend.getX(), 1e-6);
				assertEquals(0.99 * g.getCenterY(n[0]) + 0.01 * my, bend.getY(), 1e-6);
			}
		}
	}
}

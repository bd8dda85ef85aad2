/*
 * Checks that OrganicLayoutProvider reroutes edges whose straight line crosses a node, and that
 * its options change the result. The options cover leaving clear edges alone, dropping bends,
 * routing only edges at selected nodes, and pushing close nodes apart. Each test builds nodes on
 * the shared graph g through node() and runs provider.start(g) on the whole graph. It then checks
 * the resulting edge paths or node centres.
 */
package app.layout.balloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.ElementSet;
import app.base.Node;
import app.core.SelectionRegion;
import app.core.routing.EdgeRouter;
import app.geom.Point;
import app.options.LayoutOptions;
import app.table.LayoutGraph;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class OrganicLayoutProviderTest {
	private final LayoutGraph g = new LayoutGraph();

	/**
	 * Every node gets a 30 by 20 box, so nodes centred on y = 0 cover y from -10 to 10.
	 */
	private Node node(double x, double y) {
		Node n = g.createNode();
		g.setSize(n, 30, 20);
		g.setCenter(n, x, y);
		return n;
	}

	/**
	 * Only the middle point carries the bend; the later check reads get(1) for that reason.
	 */
	private void bend(Edge e, double x, double y) {
		g.setPath(e, Arrays.asList(new Point(0, 0), new Point(x, y), new Point(0, 0)));
	}

	@Test
	public void edgesThroughNodesAreRoutedAround() {
		Node s = node(0, 0);
		Node t = node(200, 0);
		// This unnamed node sits on the straight line from s to t, so the edge through must bend
		// around it.
		node(100, 0);
		Node far = node(0, 300);
		Edge through = g.createEdge(s, t);
		Edge clear = g.createEdge(s, far);
		// The bend at (-100, 150) keeps the s to far edge well away from every other node.
		bend(clear, -100, 150);
		OrganicLayoutProvider provider = new OrganicLayoutProvider();
		// The options object is kept, because the later set calls must change what the next start
		// reads.
		LayoutOptions lo = provider.getLayoutOptions();
		provider.start(g);
		List<Point> path = g.getPath(through);
		// More than two points means at least one bend; each inner point must lie over 20 from y =
		// 0, clear of the blocking node.
		assertTrue(path.size() > 2);
		for (Point p : path.subList(1, path.size() - 1)) {
			assertTrue(Math.abs(p.getY()) > 20);
		}
		// an edge already clear keeps its bend while only necessary edges are routed
		assertEquals(-100, g.getPath(clear).get(1).getX(), 0);

		// With this off, the clear edge is routed as well and its bend is dropped, leaving two
		// points.
		lo.set(OrganicLayoutProvider.ROUTE_ONLY_NECESSARY_KEY, false);
		provider.start(g);
		assertEquals(2, g.getPath(clear).size());

		// With bends off, even the crossing edge ends as a straight two-point path.
		lo.set(OrganicLayoutProvider.USE_BENDS_KEY, false);
		provider.start(g);
		assertEquals(2, g.getPath(through).size());
	}

	@Test
	public void selectionOnlyRoutesSelectedEdgesAndRestoresProviders() {
		Node a = node(0, 0);
		Node b = node(200, 0);
		// Each row has a blocking node between its two ends, so both edges would need routing.
		node(100, 0);
		Node c = node(0, 100);
		Node d = node(200, 100);
		node(100, 100);
		Edge selectedEnd = g.createEdge(a, b);
		Edge other = g.createEdge(c, d);
		// Only a is selected, so selectedEnd is the only edge with a selected end.
		g.setSelected(a, true);
		// A provider already registered under the selection key must be back in place after the
		// run.
		ElementSet marker = new ElementSet();
		g.addDataProvider(SelectionRegion.SELECTION_KEY, marker);
		OrganicLayoutProvider provider = new OrganicLayoutProvider();
		provider.getLayoutOptions().set(OrganicLayoutProvider.SELECTION_ONLY_KEY, true);
		provider.start(g);
		assertTrue(g.getPath(selectedEnd).size() > 2);
		assertEquals(2, g.getPath(other).size());
		assertSame(marker, g.getDataProvider(SelectionRegion.SELECTION_KEY));
		// The key the router is given for the selection must be removed once the run ends.
		assertNull(g.getDataProvider(EdgeRouter.SELECTION_KEY));
	}

	@Test
	public void movingNodesPushesCloseNodesApart() {
		Node a = node(0, 0);
		// The boxes overlap: the centres are only 10 and 5 apart while the boxes are 30 by 20.
		Node b = node(10, 5);
		OrganicLayoutProvider provider = new OrganicLayoutProvider();
		provider.getLayoutOptions().set(OrganicLayoutProvider.ALLOW_MOVING_NODES_KEY, true);
		provider.start(g);
		// The gap is the centre distance minus the box size on each axis; at least one axis must
		// open by 10, with a 1e-9 slack.
		double gapX = Math.abs(g.getCenterX(a) - g.getCenterX(b)) - 30;
		double gapY = Math.abs(g.getCenterY(a) - g.getCenterY(b)) - 20;
		assertTrue(Math.max(gapX, gapY) >= 10 - 1e-9);
	}
}

/*
 * Routes each edge between its end node centres, skipping self-loops and, in scope 2, every edge
 * not marked true. The straight path or the L- and Z-shapes from candidates are each scored, and
 * the cheapest path's bends are stored. Edges are routed in graph order, so an edge's crossing
 * penalty counts only segments kept from edges routed before it.
 */
package app.core.routing.orthogonal;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.core.Layouter;
import app.core.routing.EdgeRouter;
import app.geom.Point;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Routes edges with horizontal and vertical segments only: of two L-shapes and two Z-shapes the
 * one that hits the fewest nodes, then crosses the fewest routed edges, then bends least wins.
 */
public class OrthogonalRouter implements Layouter {
	private static final double SPACING = 10.0D;

	/**
	 * When false, routed stays empty and the crossing term is always zero.
	 */
	private boolean crossingMinimization;
	private byte scope;

	public void setCrossingMinimization(boolean crossingMinimization) {
		this.crossingMinimization = crossingMinimization;
	}

	/**
	 * 0 routes all edges, 2 only the edges marked under the selected-edges key.
	 */
	public void setScope(byte scope) {
		this.scope = scope;
	}

	public Object getSelectedEdgesKey() {
		return "OrthogonalRouter.SELECTED_EDGES_KEY";
	}

	public void doLayout(LayoutGraph graph) {
		// With no provider under the key, scope 2 skips every edge.
		DataProvider marks = this.scope == 2 ? graph.getDataProvider(this.getSelectedEdgesKey()) : null;
		List<Point[]> routed = new ArrayList<Point[]>();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			if (edge.isSelfLoop() || this.scope == 2 && (marks == null || !marks.getBool(edge))) {
				continue;
			}
			Point s = new Point(graph.getCenterX(edge.source()), graph.getCenterY(edge.source()));
			Point t = new Point(graph.getCenterX(edge.target()), graph.getCenterY(edge.target()));
			List<double[]> boxes = EdgeRouter.obstacles(graph, edge, s, t, SPACING);
			List<Point> best = null;
			double bestCost = Double.MAX_VALUE;
			for (List<Point> candidate : candidates(s, t)) {
				// The cost starts at the bend count: 0 for straight, 1 for an L, 2 for a Z. Each
				// obstacle box a segment hits adds 1000 and each crossed earlier segment adds 10.
				// So an L hitting one box costs 1001, and a clear Z with three crossings costs 32
				// and wins.
				double cost = candidate.size() - 2;
				for (int i = 1; i < candidate.size(); i++) {
					Point a = candidate.get(i - 1);
					Point b = candidate.get(i);
					for (double[] box : boxes) {
						cost += EdgeRouter.crosses(a, b, box) ? 1000.0D : 0.0D;
					}
					for (Point[] r : routed) {
						cost += EdgeRouter.segmentsCross(a, b, r[0], r[1]) ? 10.0D : 0.0D;
					}
				}
				// Strict < keeps the earlier candidate on ties, so the order candidates builds
				// them in decides ties.
				if (cost < bestCost) {
					bestCost = cost;
					best = candidate;
				}
			}
			graph.setPath(edge, best);
			// Segments are recorded only after the choice, so later edges avoid this one but not
			// the reverse.
			for (int i = 1; this.crossingMinimization && i < best.size(); i++) {
				routed.add(new Point[]{best.get(i - 1), best.get(i)});
			}
		}
	}

	private static List<List<Point>> candidates(Point s, Point t) {
		List<List<Point>> result = new ArrayList<List<Point>>();
		if (s.getX() == t.getX() || s.getY() == t.getY()) {
			result.add(Arrays.asList(s, t));
			return result;
		}
		// For s = (0, 0) and t = (100, 40), the L bends are (100, 0) or (0, 40). The Z bends are
		// (50, 0), (50, 40) or (0, 20), (100, 20).
		double mx = (s.getX() + t.getX()) / 2.0D;
		double my = (s.getY() + t.getY()) / 2.0D;
		result.add(Arrays.asList(s, new Point(t.getX(), s.getY()), t));
		result.add(Arrays.asList(s, new Point(s.getX(), t.getY()), t));
		result.add(Arrays.asList(s, new Point(mx, s.getY()), new Point(mx, t.getY()), t));
		result.add(Arrays.asList(s, new Point(s.getX(), my), new Point(t.getX(), my), t));
		return result;
	}
}

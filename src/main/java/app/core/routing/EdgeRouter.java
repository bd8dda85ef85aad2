/*
 * For each edge in scope, takes the first and last points of the current path and collects the
 * grown boxes of the other nodes as obstacles. Unless routeAllEdges is on, an edge whose path
 * passes through no box is left as it is. Otherwise the edge gets a shortest route over its end
 * points and the outside box corners, linking two points only when their segment crosses no box.
 * With useBends off it becomes a straight segment instead.
 */
package app.core.routing;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Node;
import app.base.NodeCursor;
import app.core.Layouter;
import app.core.values.DoubleValue;
import app.geom.Point;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Routes edges around the node boxes grown by the node distance: the shortest path over the
 * corners of those boxes. The edges in scope are those marked under SELECTION_KEY, or all.
 */
public class EdgeRouter implements Layouter {
	public static final Object SELECTION_KEY = "EdgeRouter.SELECTION_KEY";

	private double nodeDistance = 10.0D;
	private boolean useBends = true;
	private boolean routeAllEdges;

	public double getNodeDistance() {
		return this.nodeDistance;
	}

	public void setNodeDistance(double nodeDistance) {
		this.nodeDistance = nodeDistance;
	}

	public boolean useBends() {
		return this.useBends;
	}

	public void setUseBends(boolean useBends) {
		this.useBends = useBends;
	}

	public boolean routeAllEdges() {
		return this.routeAllEdges;
	}

	public void setRouteAllEdges(boolean routeAllEdges) {
		this.routeAllEdges = routeAllEdges;
	}

	/**
	 * Each call wraps the current distance in a new value, so changing that value does not change
	 * the router.
	 */
	public DoubleValue getMovement() {
		return new DoubleValue(this.nodeDistance);
	}

	public void doLayout(LayoutGraph graph) {
		DataProvider scope = graph.getDataProvider(SELECTION_KEY);
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			// Self-loops are skipped. When a scope provider is registered, only the edges it marks
			// true are routed.
			if (edge.isSelfLoop() || scope != null && !scope.getBool(edge)) {
				continue;
			}
			// The path must hold at least one point.
			List<Point> path = graph.getPath(edge);
			Point s = path.get(0);
			Point t = path.get(path.size() - 1);
			List<double[]> boxes = obstacles(graph, edge, s, t, this.nodeDistance);
			// An edge that is already clear keeps its path and its bends.
			if (!this.routeAllEdges && !enters(path, boxes)) {
				continue;
			}
			graph.setPath(edge, this.useBends ? shortestPath(s, t, boxes) : Arrays.asList(s, t));
		}
	}

	private static List<Point> shortestPath(Point s, Point t, List<double[]> boxes) {
		List<Point> points = new ArrayList<Point>();
		// Index 0 is the source and index 1 the target; the search below depends on these indices.
		points.add(s);
		points.add(t);
		for (double[] b : boxes) {
			for (int c = 0; c < 4; c++) {
				// Corners sit half a unit outside the box, so a segment between them runs on no
				// border. c = 0 to 3 gives min x/min y, max x/min y, min x/max y and max x/max y.
				Point p = new Point(c % 2 == 0 ? b[0] - 0.5D : b[2] + 0.5D, c < 2 ? b[1] - 0.5D : b[3] + 0.5D);
				// A corner inside another box is dropped, because no segment could reach it
				// without crossing that box.
				if (!inside(p, boxes)) {
					points.add(p);
				}
			}
		}
		int n = points.size();
		double[] dist = new double[n];
		int[] prev = new int[n];
		boolean[] done = new boolean[n];
		Arrays.fill(dist, Double.MAX_VALUE);
		dist[0] = 0.0D;
		for (int round = 0; round < n; round++) {
			int u = -1;
			for (int i = 0; i < n; i++) {
				// Picks the unsettled point with the smallest distance by a linear scan, so the
				// search is quadratic in the number of points.
				if (!done[i] && (u < 0 || dist[i] < dist[u])) {
					u = i;
				}
			}
			// Stops when the remaining points are unreachable, or when the target is the closest
			// unsettled point, because its distance is final then.
			if (dist[u] == Double.MAX_VALUE || u == 1) {
				break;
			}
			done[u] = true;
			for (int v = 0; v < n; v++) {
				double d = dist[u] + length(points.get(u), points.get(v));
				// A link counts only if its segment crosses no box. For v equal to u, d is not
				// below dist[v], so nothing changes.
				if (!done[v] && d < dist[v] && !crossesAny(points.get(u), points.get(v), boxes)) {
					dist[v] = d;
					prev[v] = u;
				}
			}
		}
		// An unreached target falls back to the straight segment.
		if (dist[1] == Double.MAX_VALUE) {
			return Arrays.asList(s, t);
		}
		List<Point> path = new ArrayList<Point>();
		// Follows the predecessors back from the target and prepends each point. The loop stops at
		// index 0, so the source is added afterwards.
		for (int v = 1; v != 0; v = prev[v]) {
			path.add(0, points.get(v));
		}
		path.add(0, s);
		return path;
	}

	/**
	 * The boxes of the nodes other than the edge's ends, grown by the distance; boxes that contain
	 * an end point are left out. Each box is min x, min y, max x, max y.
	 */
	public static List<double[]> obstacles(LayoutGraph graph, Edge edge, Point s, Point t, double distance) {
		List<double[]> boxes = new ArrayList<double[]>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();
			double[] b = {graph.getX(n) - distance, graph.getY(n) - distance,
					graph.getX(n) + graph.getWidth(n) + distance, graph.getY(n) + graph.getHeight(n) + distance};
			// Wraps the single box in a list so that inside can test it.
			List<double[]> one = Arrays.asList(b);
			// A box that contains an end point is dropped, since every segment from that point
			// would start inside it.
			if (n != edge.source() && n != edge.target() && !inside(s, one) && !inside(t, one)) {
				boxes.add(b);
			}
		}
		return boxes;
	}

	/**
	 * Tells whether a segment of the path runs through the inside of a box.
	 */
	private static boolean enters(List<Point> path, List<double[]> boxes) {
		// A path with a single point has no segments and gives false.
		for (int i = 1; i < path.size(); i++) {
			if (crossesAny(path.get(i - 1), path.get(i), boxes)) {
				return true;
			}
		}
		return false;
	}

	private static boolean crossesAny(Point a, Point b, List<double[]> boxes) {
		for (double[] box : boxes) {
			if (crosses(a, b, box)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tells whether the segment runs through the inside of the box (touching its border is not).
	 */
	public static boolean crosses(Point a, Point b, double[] box) {
		double e = 1e-6D;
		double dx = b.getX() - a.getX();
		double dy = b.getY() - a.getY();
		// Clips the segment against the box shrunk by e on every side. p and q hold the terms for
		// each side, and the part inside runs from parameter t0 to t1.
		double[] p = {-dx, dx, -dy, dy};
		double[] q = {a.getX() - box[0] - e, box[2] - e - a.getX(), a.getY() - box[1] - e, box[3] - e - a.getY()};
		double t0 = 0.0D;
		double t1 = 1.0D;
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0.0D) {
				// A segment parallel to a side that lies outside that side's band cannot enter.
				if (q[i] < 0.0D) {
					return false;
				}
			} else if (p[i] < 0.0D) {
				t0 = Math.max(t0, q[i] / p[i]);
			} else {
				t1 = Math.min(t1, q[i] / p[i]);
			}
		}
		// Example: box (0,0,10,10) and segment (-5,5) to (15,5) give t0 ≈ 0.25 and t1 ≈ 0.75, so
		// it crosses. Touching a corner or running along a border leaves no positive stretch
		// inside.
		return t1 - t0 > 1e-9D;
	}

	/**
	 * Tells whether two segments cross at a point inside both.
	 */
	public static boolean segmentsCross(Point a, Point b, Point c, Point d) {
		double d1 = side(c, d, a);
		double d2 = side(c, d, b);
		double d3 = side(a, b, c);
		double d4 = side(a, b, d);
		// The signs must be strictly opposite, so touching at an end or overlapping on one line is
		// not a crossing.
		return d1 * d2 < 0.0D && d3 * d4 < 0.0D;
	}

	private static double side(Point a, Point b, Point c) {
		// This cross product is positive or negative by the side of line a-b that c lies on, and
		// zero when the three points are collinear.
		return (b.getX() - a.getX()) * (c.getY() - a.getY()) - (b.getY() - a.getY()) * (c.getX() - a.getX());
	}

	private static boolean inside(Point p, List<double[]> boxes) {
		for (double[] b : boxes) {
			// The inequalities are strict, so a point on a border counts as outside.
			if (p.getX() > b[0] && p.getX() < b[2] && p.getY() > b[1] && p.getY() < b[3]) {
				return true;
			}
		}
		return false;
	}

	private static double length(Point a, Point b) {
		return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
	}
}

/*
 * For each edge, walks the tree edges up from both ends to their lowest common ancestor. The path
 * is then rebuilt from its first and last points, with one bend for each tree-path node between
 * them. Each bend blends that node's centre with an evenly spaced point on the straight line,
 * weighted by the strength: 0 keeps the line and 1 uses the centres.
 */
package app.core;

import app.base.Edge;
import app.base.Node;
import app.geom.Point;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Pulls edges toward the tree path between their ends: each bend blends a point of the straight
 * line with the centre of a tree-path node, by the bundling strength.
 */
public class EdgeBundling {
	private BundleSettings defaultSettings = new BundleSettings();
	private double bundlingStrength;

	public BundleSettings getDefaultSettings() {
		return this.defaultSettings;
	}

	public void setDefaultSettings(BundleSettings defaultSettings) {
		this.defaultSettings = defaultSettings;
	}

	public void setBundlingStrength(double bundlingStrength) {
		this.bundlingStrength = bundlingStrength;
	}

	public void bundle(LayoutGraph graph, Collection<Edge> edges, Map<Node, Edge> treeEdge) {
		for (Edge edge : edges) {
			List<Node> up = ancestors(edge.source(), treeEdge);
			List<Node> down = ancestors(edge.target(), treeEdge);
			// Pops the shared top while the next-to-last nodes agree, so the last node left in
			// each chain is the lowest common ancestor.
			while (up.size() > 1 && down.size() > 1 && up.get(up.size() - 2) == down.get(down.size() - 2)) {
				up.remove(up.size() - 1);
				down.remove(down.size() - 1);
			}
			// Ends in different trees have different roots, and such an edge keeps its path.
			if (up.get(up.size() - 1) != down.get(down.size() - 1)) {
				continue;
			}
			List<Node> between = new ArrayList<Node>(up.subList(1, up.size()));
			for (int i = down.size() - 2; i > 0; i--) {
				between.add(down.get(i));
			}
			List<Point> path = graph.getPath(edge);
			Point s = path.get(0);
			Point t = path.get(path.size() - 1);
			List<Point> bends = new ArrayList<Point>();
			bends.add(s);
			int k = between.size();
			double b = this.bundlingStrength;
			for (int i = 0; i < k; i++) {
				// For example, a source and a target with the same parent give k = 1 and f = 0.5,
				// so the single bend blends the parent's centre with the midpoint.
				double f = (i + 1.0D) / (k + 1.0D);
				Node n = between.get(i);
				bends.add(new Point(b * graph.getCenterX(n) + (1.0D - b) * (s.getX() + (t.getX() - s.getX()) * f),
						b * graph.getCenterY(n) + (1.0D - b) * (s.getY() + (t.getY() - s.getY()) * f)));
			}
			bends.add(t);
			graph.setPath(edge, bends);
		}
	}

	private static List<Node> ancestors(Node node, Map<Node, Edge> treeEdge) {
		List<Node> result = new ArrayList<Node>();
		// The chain follows treeEdge upward until it reaches a node with no entry, so the map must
		// not form a cycle, or the loop never ends.
		for (Node n = node; n != null; n = treeEdge.containsKey(n) ? treeEdge.get(n).opposite(n) : null) {
			result.add(n);
		}
		return result;
	}
}

/*
 * Lays out each connected part of the chosen nodes as a radial tree. An undirected BFS finds
 * components, a root is picked by policy, and a second BFS records each node's tree edge and
 * children. place runs bottom-up, reading child subtree radii from placement and writing each
 * child's distance and relative angle back. A top-down pass turns those into centres. In-set edges
 * then become straight, and non-tree edges go to the configured router and bundling.
 */
package app.core.tree;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.ElementSet;
import app.base.Node;
import app.base.NodeCursor;
import app.core.EdgeBundling;
import app.core.LayoutSettings;
import app.core.Layouter;
import app.core.SelectionRegion;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.table.EdgeLabelCell;
import app.table.NodeLabelCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The balloon layout: each component is a BFS tree from a root, and every child lies on a circle
 * around its parent, the children of a node filling at most its wedge. The edges outside the trees
 * are left to the router of the edge routing settings.
 */
public class LayoutConfigurator implements Layouter {
	private final LayoutSettings componentLayouter = new LayoutSettings();
	private EdgeRoutingSettings edgeRoutingSettings = new EdgeRoutingSettings();
	private byte rootNodePolicy;
	private int preferredChildWedge = 340;
	private int preferredRootWedge = 360;
	private int minimalEdgeLength = 40;
	private double compactnessFactor = 0.5D;
	private boolean allowOverlaps;
	private boolean fromSketchMode;
	private byte interleavedMode;
	private boolean chainStraighteningMode;
	private boolean integratedEdgeLabeling;
	private boolean integratedNodeLabeling;
	private boolean considerNodeLabels;
	private byte nodeLabelingPolicy;
	private boolean actOnSelectionOnly;

	/**
	 * Set at the start of each doLayout and read by extent, place and sketchAngle. The maps below
	 * are cleared there too, so they hold only the last run.
	 */
	private LayoutGraph graph;
	/** The tree edge to each non-root node. */
	private final Map<Node, Edge> treeEdge = new HashMap<Node, Edge>();
	private final Map<Node, List<Node>> children = new HashMap<Node, List<Node>>();
	/** The radius of each subtree, its distance from its parent and its angle to the parent's direction. */
	private final Map<Node, double[]> placement = new HashMap<Node, double[]>();

	public int getPreferredChildWedge() {
		return this.preferredChildWedge;
	}

	public int getPreferredRootWedge() {
		return this.preferredRootWedge;
	}

	public int getMinimalEdgeLength() {
		return this.minimalEdgeLength;
	}

	public double getCompactnessFactor() {
		return this.compactnessFactor;
	}

	public boolean isAllowOverlaps() {
		return this.allowOverlaps;
	}

	public boolean isFromSketchMode() {
		return this.fromSketchMode;
	}

	public byte getInterleavedMode() {
		return this.interleavedMode;
	}

	public boolean isChainStraighteningMode() {
		return this.chainStraighteningMode;
	}

	public LayoutSettings getComponentLayouter() {
		return this.componentLayouter;
	}

	/**
	 * 0 directed (a node without in-edges), 1 centre (least eccentricity), 2 weighted centre (the
	 * tree centroid).
	 */
	public void setRootNodePolicy(byte rootNodePolicy) {
		this.rootNodePolicy = rootNodePolicy;
	}

	public void setPreferredChildWedge(int preferredChildWedge) {
		this.preferredChildWedge = preferredChildWedge;
	}

	public void setPreferredRootWedge(int preferredRootWedge) {
		this.preferredRootWedge = preferredRootWedge;
	}

	public void setMinimalEdgeLength(int minimalEdgeLength) {
		this.minimalEdgeLength = minimalEdgeLength;
	}

	public void setCompactnessFactor(double compactnessFactor) {
		this.compactnessFactor = compactnessFactor;
	}

	public void setAllowOverlaps(boolean allowOverlaps) {
		this.allowOverlaps = allowOverlaps;
	}

	public void setFromSketchMode(boolean fromSketchMode) {
		this.fromSketchMode = fromSketchMode;
	}

	public void setIntegratedEdgeLabeling(boolean integratedEdgeLabeling) {
		this.integratedEdgeLabeling = integratedEdgeLabeling;
	}

	public void setChainStraighteningMode(boolean chainStraighteningMode) {
		this.chainStraighteningMode = chainStraighteningMode;
	}

	/**
	 * 0 off, 1 odd children on an outer ring.
	 */
	public void setInterleavedMode(byte interleavedMode) {
		this.interleavedMode = interleavedMode;
	}

	public void setIntegratedNodeLabeling(boolean integratedNodeLabeling) {
		this.integratedNodeLabeling = integratedNodeLabeling;
	}

	public void setConsiderNodeLabels(boolean considerNodeLabels) {
		this.considerNodeLabels = considerNodeLabels;
	}

	/**
	 * 1 ray-like leaves, 2 horizontal.
	 */
	public void setNodeLabelingPolicy(byte nodeLabelingPolicy) {
		this.nodeLabelingPolicy = nodeLabelingPolicy;
	}

	public void setActOnSelectionOnly(boolean actOnSelectionOnly) {
		this.actOnSelectionOnly = actOnSelectionOnly;
	}

	public void setEdgeRoutingSettings(EdgeRoutingSettings edgeRoutingSettings) {
		this.edgeRoutingSettings = edgeRoutingSettings;
	}

	public void doLayout(LayoutGraph g) {
		this.graph = g;
		this.treeEdge.clear();
		this.children.clear();
		this.placement.clear();
		// With actOnSelectionOnly and no selection provider, the node set is empty, so nothing is
		// placed and the router gets an empty edge set.
		DataProvider selection = g.getDataProvider(SelectionRegion.SELECTION_KEY);
		Set<Node> nodes = new LinkedHashSet<Node>();
		for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
			if (!this.actOnSelectionOnly || selection != null && selection.getBool(nc.node())) {
				nodes.add(nc.node());
			}
		}
		List<List<Node>> components = new ArrayList<List<Node>>();
		Set<Node> seen = new HashSet<Node>();
		for (Node n : nodes) {
			if (seen.add(n)) {
				List<Node> component = this.bfs(n, nodes, new HashMap<Node, Edge>());
				seen.addAll(component);
				components.add(component);
			}
		}
		for (List<Node> component : components) {
			double[] before = LayoutSettings.bounds(g, component);
			Node root = this.chooseRoot(component, nodes);
			// treeEdge is shared across components and gains the reaching edge of every node but
			// the root, so parent works for each non-root node.
			List<Node> order = this.bfs(root, nodes, this.treeEdge);
			for (Node v : order) {
				this.children.put(v, new ArrayList<Node>());
			}
			for (Node v : order) {
				if (v != root) {
					this.children.get(this.parent(v)).add(v);
				}
			}
			// Reverse BFS order places every child before its parent, because place reads the
			// children's radii. Nodes still stand at their input positions here, which sketch mode
			// reads.
			for (int i = order.size() - 1; i >= 0; i--) {
				this.place(order.get(i));
			}
			// Runs in BFS order, so a parent has its centre and direction before its children. A
			// child's direction is its parent's plus its relative angle. The root keeps its centre
			// and direction 0, so a child at distance 100 and angle 0 goes to +100 in x.
			Map<Node, Double> direction = new HashMap<Node, Double>();
			direction.put(root, Double.valueOf(0.0D));
			for (Node v : order) {
				if (v != root) {
					Node p = this.parent(v);
					double[] pl = this.placement.get(v);
					double a = direction.get(p).doubleValue() + pl[2];
					direction.put(v, Double.valueOf(a));
					g.setCenter(v, g.getCenterX(p) + pl[1] * Math.cos(a), g.getCenterY(p) + pl[1] * Math.sin(a));
				}
			}
			// Every node of the component moves by the same dx, dy from the bounds before and
			// after, so it shifts as a whole and unselected nodes stay put.
			if (this.actOnSelectionOnly) {
				double[] after = LayoutSettings.bounds(g, component);
				double dx = (before[0] + before[2] - after[0] - after[2]) / 2.0D;
				double dy = (before[1] + before[3] - after[1] - after[3]) / 2.0D;
				for (Node v : component) {
					g.setCenter(v, g.getCenterX(v) + dx, g.getCenterY(v) + dy);
				}
			}
		}
		if (!this.actOnSelectionOnly) {
			this.componentLayouter.arrange(g, components);
		}
		// In-set edges, self-loops excepted, lose their bends. Those that are not tree edges are
		// also gathered for the router and the bundling.
		ElementSet nonTree = new ElementSet();
		List<Edge> nonTreeEdges = new ArrayList<Edge>();
		for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			if (!e.isSelfLoop() && nodes.contains(e.source()) && nodes.contains(e.target())) {
				g.setPath(e, Arrays.asList(new Point(g.getCenterX(e.source()), g.getCenterY(e.source())),
						new Point(g.getCenterX(e.target()), g.getCenterY(e.target()))));
				if (!this.treeEdge.containsValue(e)) {
					nonTree.add(e);
					nonTreeEdges.add(e);
				}
			}
		}
		// The router sees the non-tree edges through the provider under the settings' key. The
		// earlier provider is put back in finally, even when the router throws.
		Layouter router = this.edgeRoutingSettings.getNonTreeEdgeRouter();
		if (router != null) {
			Object key = this.edgeRoutingSettings.getNonTreeEdgeSelectionKey();
			DataProvider old = g.getDataProvider(key);
			g.addDataProvider(key, nonTree);
			try {
				router.doLayout(g);
			} finally {
				g.addDataProvider(key, old);
			}
		}
		EdgeBundling bundling = this.edgeRoutingSettings.getEdgeBundling();
		if (bundling.getDefaultSettings().isBundled()) {
			bundling.bundle(g, nonTreeEdges, this.treeEdge);
		}
	}

	private Node parent(Node v) {
		return this.treeEdge.get(v).opposite(v);
	}

	/**
	 * Breadth-first order from start over the given nodes, out-edges first; records the edge that
	 * reaches each node.
	 */
	private List<Node> bfs(Node start, Set<Node> nodes, Map<Node, Edge> via) {
		List<Node> order = new ArrayList<Node>();
		Set<Node> seen = new HashSet<Node>();
		order.add(start);
		seen.add(start);
		// order doubles as the queue, growing while i walks it. Out-edges are tried first, so a
		// node reachable both ways is reached over an out-edge. Self-loops lead back to a seen
		// node, and only the first reaching edge is kept.
		for (int i = 0; i < order.size(); i++) {
			Node v = order.get(i);
			List<Edge> edges = new ArrayList<Edge>();
			List<Edge> in = new ArrayList<Edge>();
			for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
				(ec.edge().source() == v ? edges : in).add(ec.edge());
			}
			edges.addAll(in);
			for (Edge e : edges) {
				Node w = e.opposite(v);
				if (nodes.contains(w) && seen.add(w)) {
					order.add(w);
					via.put(w, e);
				}
			}
		}
		return order;
	}

	private Node chooseRoot(List<Node> component, Set<Node> nodes) {
		// Takes the first node in component order with no in-edge from the set, ignoring
		// self-loops. If every node has one, as in a directed cycle, the centre search below
		// decides.
		if (this.rootNodePolicy == 0) {
			for (Node n : component) {
				boolean in = false;
				for (EdgeCursor ec = n.inEdges(); ec.ok(); ec.next()) {
					in |= !ec.edge().isSelfLoop() && nodes.contains(ec.edge().source());
				}
				if (!in) {
					return n;
				}
			}
		}
		Node best = null;
		int bestValue = Integer.MAX_VALUE;
		// Used for policy 1 and every value below 2 that reaches here. Eccentricity is the depth
		// of the node a BFS reaches last, counted back along the reaching edges. Strict < keeps
		// the earliest node, so for a path a-b-c with values 2, 1, 2, b wins.
		if (this.rootNodePolicy <= 1) {
			for (Node n : component) {
				Map<Node, Edge> via = new HashMap<Node, Edge>();
				List<Node> order = this.bfs(n, nodes, via);
				int eccentricity = 0;
				for (Node v = order.get(order.size() - 1); v != n; v = via.get(v).opposite(v)) {
					eccentricity++;
				}
				if (eccentricity < bestValue) {
					bestValue = eccentricity;
					best = n;
				}
			}
			return best;
		}
		// Walking one BFS order backwards adds each subtree size to its parent and keeps the
		// parent's largest child subtree. A node's part is that or the node count outside its
		// subtree, whichever is larger, and <= favours earlier nodes. For a path a-b-c-d, d gets 3
		// and c gets 2. b also gets 2 and replaces c, so b is the root.
		Map<Node, Edge> via = new HashMap<Node, Edge>();
		List<Node> order = this.bfs(component.get(0), nodes, via);
		Map<Node, Integer> size = new HashMap<Node, Integer>();
		Map<Node, Integer> largest = new HashMap<Node, Integer>();
		for (int i = order.size() - 1; i >= 0; i--) {
			Node v = order.get(i);
			int s = size.getOrDefault(v, 0) + 1;
			size.put(v, s);
			if (i > 0) {
				Node p = via.get(v).opposite(v);
				size.merge(p, s, Integer::sum);
				largest.merge(p, s, Math::max);
			}
			int part = Math.max(largest.getOrDefault(v, 0), order.size() - s);
			if (part <= bestValue) {
				bestValue = part;
				best = v;
			}
		}
		return best;
	}

	/**
	 * Half the node's diagonal, grown by its largest label where labels count.
	 */
	private double extent(Node v) {
		LayoutGraph g = this.graph;
		double r = Math.hypot(g.getWidth(v), g.getHeight(v)) / 2.0D;
		// Labels count always with considerNodeLabels. With integrated labeling they count for
		// every node under policy 2, and only for leaves of this tree under policy 1. A label adds
		// its larger side, so a 30 by 40 node with a 60 by 12 label gives 25 + 60.
		boolean labels = this.considerNodeLabels || this.integratedNodeLabeling
				&& (this.nodeLabelingPolicy == 2 || this.nodeLabelingPolicy == 1 && this.children.get(v).isEmpty());
		double label = 0.0D;
		if (labels && g instanceof app.table.LayoutGraph) {
			for (NodeLabelCell cell : ((app.table.LayoutGraph) g).getNodeLabels(v)) {
				label = Math.max(label, Math.max(cell.getWidth(), cell.getHeight()));
			}
		}
		return r + label;
	}

	/**
	 * The widest label on the tree edge to v, when edge labels are integrated.
	 */
	private double edgeLabelWidth(Node v) {
		double width = 0.0D;
		if (this.integratedEdgeLabeling && this.graph instanceof app.table.LayoutGraph) {
			for (EdgeLabelCell cell : ((app.table.LayoutGraph) this.graph).getEdgeLabels(this.treeEdge.get(v))) {
				width = Math.max(width, cell.getWidth());
			}
		}
		return width;
	}

	/**
	 * Places the children of v relative to v (their subtrees are done) and sets v's subtree radius.
	 */
	private void place(Node v) {
		LayoutGraph g = this.graph;
		List<Node> cs = new ArrayList<Node>(this.children.get(v));
		double rho = this.extent(v);
		double radius = rho;
		boolean root = !this.treeEdge.containsKey(v);
		double wedge = Math.toRadians(root ? this.preferredRootWedge : this.preferredChildWedge);
		// v's input direction from its parent. Sketch angles and turn are measured against it,
		// like the relative angles doLayout adds.
		double away = root ? 0.0D : Math.atan2(g.getCenterY(v) - g.getCenterY(this.parent(v)),
				g.getCenterX(v) - g.getCenterX(this.parent(v)));
		double turn = 0.0D;
		// Children are sorted by input angle and the block is centred on their circular mean. A
		// single child under chain straightening gets turn 0 and continues straight.
		if (this.fromSketchMode && !cs.isEmpty()) {
			cs.sort(Comparator.comparingDouble(c -> this.sketchAngle(v, c, away)));
			double sin = 0.0D;
			double cos = 0.0D;
			for (Node c : cs) {
				sin += Math.sin(this.sketchAngle(v, c, away));
				cos += Math.cos(this.sketchAngle(v, c, away));
			}
			turn = this.chainStraighteningMode && cs.size() == 1 ? 0.0D : Math.atan2(sin, cos);
		}
		double d0 = 0.0D;
		double maxR = 0.0D;
		List<Node> inner = new ArrayList<Node>();
		// In interleaved mode 1, odd-index children go to an outer ring 2 * maxR further out, so
		// their subtrees clear the inner ring's.
		List<Node> outer = new ArrayList<Node>();
		for (int i = 0; i < cs.size(); i++) {
			Node c = cs.get(i);
			d0 = Math.max(d0, this.minimalEdgeLength + rho + this.extent(c) + this.edgeLabelWidth(c));
			maxR = Math.max(maxR, this.placement.get(c)[0]);
			(this.interleavedMode == 1 && i % 2 == 1 ? outer : inner).add(c);
		}
		double d = d0;
		// d grows until each ring's angle sum is at most compactnessFactor times the wedge, about
		// 2.97 radians for 0.5 and 340 degrees. d never drops below rho + maxR, so no subtree
		// reaches into v.
		if (!this.allowOverlaps) {
			double target = this.compactnessFactor * wedge;
			d = Math.max(this.fit(inner, Math.max(d0, rho + maxR), 0.0D, target),
					this.fit(outer, Math.max(d0, rho + maxR), 2.0D * maxR, target));
		}
		radius = Math.max(radius, this.ring(inner, d, wedge, turn));
		radius = Math.max(radius, this.ring(outer, d + 2.0D * maxR, wedge, turn));
		this.placement.put(v, new double[]{radius, 0.0D, 0.0D});
	}

	private double sketchAngle(Node v, Node c, double away) {
		LayoutGraph g = this.graph;
		double a = Math.atan2(g.getCenterY(c) - g.getCenterY(v), g.getCenterX(c) - g.getCenterX(v)) - away;
		return Math.atan2(Math.sin(a), Math.cos(a));
	}

	/**
	 * The angle a subtree of radius r takes at distance d.
	 */
	private static double width(double r, double d) {
		// The angle of the tangents from the parent's centre to the subtree's circle, capped at pi
		// once r reaches d. For r = 50 and d = 100 it is 2 * asin(0.5), 60 degrees.
		return 2.0D * Math.asin(Math.min(1.0D, r / d));
	}

	private double sum(List<Node> cs, double d) {
		double sum = 0.0D;
		for (Node c : cs) {
			sum += width(this.placement.get(c)[0], d);
		}
		return sum;
	}

	/**
	 * The least d from lo on at which the children, offset by off, fit the target angle.
	 */
	private double fit(List<Node> cs, double lo, double off, double target) {
		// The sum shrinks as the distance grows. hi doubles until it fits, then 60 halvings keep
		// lo failing and hi fitting, so the result fits. An empty list returns lo.
		if (this.sum(cs, lo + off) <= target) {
			return lo;
		}
		double hi = 2.0D * lo + 1.0D;
		while (this.sum(cs, hi + off) > target) {
			hi *= 2.0D;
		}
		for (int i = 0; i < 60; i++) {
			double mid = (lo + hi) / 2.0D;
			if (this.sum(cs, mid + off) > target) {
				lo = mid;
			} else {
				hi = mid;
			}
		}
		return hi;
	}

	/**
	 * Puts the children one after another at distance d, centred on the turn kept inside the wedge;
	 * returns the radius they reach.
	 */
	private double ring(List<Node> cs, double d, double wedge, double turn) {
		double sum = this.sum(cs, d);
		double scale = sum > wedge ? wedge / sum : 1.0D;
		double room = Math.max(0.0D, (wedge - sum * scale) / 2.0D);
		// turn is clamped into the free room, so the block stays inside the wedge centred on 0.
		// Each child's angle is the middle of its slice: widths 1.0 and 0.5 with turn 0 start at
		// -0.75 and give -0.25 and 0.5.
		double a = Math.max(-room, Math.min(room, turn)) - sum * scale / 2.0D;
		double reach = 0.0D;
		for (Node c : cs) {
			double[] pl = this.placement.get(c);
			double w = width(pl[0], d) * scale;
			pl[1] = d;
			pl[2] = a + w / 2.0D;
			a += w;
			reach = Math.max(reach, d + pl[0]);
		}
		return reach;
	}
}

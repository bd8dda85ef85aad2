package app.table;

import app.base.Edge;
import app.base.Node;
import app.geom.Point;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The view graph: a layout graph whose nodes and edges are shown.
 */
public class LayoutGraph extends app.layout.LayoutGraph {
	private final Map<Node, NodeRealizer> realizers = new HashMap<Node, NodeRealizer>();

	/**
	 * The node's realizer, made on first use; its frame is set from the node's current box on each call.
	 */
	public NodeRealizer getRealizer(Node node) {
		NodeRealizer realizer = this.realizers.computeIfAbsent(node, n -> new NodeRealizer(0, 0, 0, 0));
		realizer.frame.setRect(this.getX(node), this.getY(node), this.getWidth(node), this.getHeight(node));
		return realizer;
	}

	private final Map<Edge, EdgeLabelList> edgeLabels = new HashMap<Edge, EdgeLabelList>();
	private final Map<Node, NodeLabelList> nodeLabels = new HashMap<Node, NodeLabelList>();
	private final Set<Object> selected = new HashSet<Object>();
	private final Map<Edge, Point[]> ports = new HashMap<Edge, Point[]>();

	public EdgeLabelList getEdgeLabels(Edge edge) {
		return this.edgeLabels.computeIfAbsent(edge, e -> new EdgeLabelList());
	}

	public NodeLabelList getNodeLabels(Node node) {
		return this.nodeLabels.computeIfAbsent(node, n -> new NodeLabelList());
	}

	public boolean isSelected(Object element) {
		return this.selected.contains(element);
	}

	public void setSelected(Object element, boolean selected) {
		if (selected) {
			this.selected.add(element);
		} else {
			this.selected.remove(element);
		}
	}

	/**
	 * Sets the edge's ports: the offsets of its two end points from the node centres, kept until the
	 * next setPath.
	 */
	public void setPorts(Edge edge, Point sourceOffset, Point targetOffset) {
		this.ports.put(edge, new Point[]{sourceOffset, targetOffset});
	}

	/**
	 * The path with its end points moved by the ports.
	 */
	@Override
	public List<Point> getPath(Edge edge) {
		List<Point> path = super.getPath(edge);
		Point[] offsets = this.ports.get(edge);
		for (int i = 0; offsets != null && i < 2; i++) {
			int at = i == 0 ? 0 : path.size() - 1;
			Point p = path.get(at);
			path.set(at, new Point(p.getX() + offsets[i].getX(), p.getY() + offsets[i].getY()));
		}
		return path;
	}

	@Override
	public void setPath(Edge edge, List<Point> path) {
		super.setPath(edge, path);
		this.ports.remove(edge);
	}
}

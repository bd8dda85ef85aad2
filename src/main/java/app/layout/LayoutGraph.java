package app.layout;

import app.base.Edge;
import app.base.Graph;
import app.base.NodeIndex;
import app.geom.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph with node boxes and edge paths. A path is the source centre, the bends and the target
 * centre; only the bends are stored, so the ends follow their nodes.
 */
public class LayoutGraph extends Graph implements GraphLayout {
	private final Map<Object, NodeLayout> layouts = new HashMap<Object, NodeLayout>();
	private final Map<Edge, List<Point>> bends = new HashMap<Edge, List<Point>>();

	public NodeLayout getNodeLayout(Object node) {
		NodeLayout layout = this.layouts.get(node);
		if (layout == null) {
			layout = new NodeLayout();
			this.layouts.put(node, layout);
		}
		return layout;
	}

	public double getX(Object node) {
		return this.getNodeLayout(node).x;
	}

	public double getY(Object node) {
		return this.getNodeLayout(node).y;
	}

	public double getWidth(Object node) {
		return this.getNodeLayout(node).width;
	}

	public double getHeight(Object node) {
		return this.getNodeLayout(node).height;
	}

	public double getCenterX(Object node) {
		NodeLayout layout = this.getNodeLayout(node);
		return layout.x + layout.width / 2.0D;
	}

	public double getCenterY(Object node) {
		NodeLayout layout = this.getNodeLayout(node);
		return layout.y + layout.height / 2.0D;
	}

	/**
	 * Sets the size; the top-left corner stays.
	 */
	public void setSize(Object node, double width, double height) {
		NodeLayout layout = this.getNodeLayout(node);
		layout.width = width;
		layout.height = height;
	}

	public void setCenter(Object node, double x, double y) {
		NodeLayout layout = this.getNodeLayout(node);
		layout.setLocation(x - layout.width / 2.0D, y - layout.height / 2.0D);
	}

	/**
	 * The source centre, the bends and the target centre.
	 */
	public List<Point> getPath(Edge edge) {
		List<Point> path = new ArrayList<Point>();
		path.add(new Point(this.getCenterX(edge.source()), this.getCenterY(edge.source())));
		List<Point> points = this.bends.get(edge);
		if (points != null) {
			path.addAll(points);
		}
		path.add(new Point(this.getCenterX(edge.target()), this.getCenterY(edge.target())));
		return path;
	}

	/**
	 * Takes the bends of a path given with its two end points.
	 */
	public void setPath(Edge edge, List<Point> path) {
		this.bends.put(edge, new ArrayList<Point>(path.subList(1, path.size() - 1)));
	}

	/**
	 * Drops a map made by createNodeMap.
	 */
	public void disposeNodeMap(NodeIndex map) {
	}
}

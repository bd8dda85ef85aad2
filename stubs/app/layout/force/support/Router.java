// Stand-in for the connector router of the force layout: it routes every edge it knows as a
// straight segment between the positions of its two particles.
package app.layout.force.support;

import app.base.Edge;
import app.base.EdgeCursor;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.force.LayoutSettings;
import app.layout.force.RouteCallback;
import app.layout.force.Vector3;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Router {
	private final RouteCallback callback;
	private final Set<Edge> edges = new HashSet<Edge>();

	public Router(LayoutSettings settings, LayoutSettings edgeSettings, RouteCallback callback) {
		this.callback = callback;
	}

	/**
	 * Takes the graph's edges.
	 */
	public void attach(LayoutGraph graph) {
		for (EdgeCursor cursor = graph.edges(); cursor.ok(); cursor.next()) {
			this.edges.add(cursor.edge());
		}
	}

	/**
	 * Forgets every edge.
	 */
	public void detach() {
		this.edges.clear();
	}

	public void addEdge(Edge edge) {
		this.edges.add(edge);
	}

	public void removeEdge(Edge edge) {
		this.edges.remove(edge);
	}

	/**
	 * The route of a known edge, from its source particle to its target particle; null otherwise.
	 */
	public List<Point> getRoute(Edge edge) {
		if (!this.edges.contains(edge)) {
			return null;
		}
		Vector3 source = this.callback.getPosition(edge.source());
		Vector3 target = this.callback.getPosition(edge.target());
		return Arrays.asList(new Point(source.getX(), source.getY()), new Point(target.getX(), target.getY()));
	}
}

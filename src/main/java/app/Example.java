package app;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Node;
import app.base.NodeCursor;
import app.layout.balloon.BalloonLayouter;
import app.layout.balloon.OrganicLayoutProvider;
import app.table.EdgeLabelCell;
import app.table.LayoutGraph;
import graphml.io.serializers.GraphMLSerializer;

/**
 * Lays out a small view graph with the balloon layout, routes its edges organically, prints the
 * node centres and edge paths, and writes the graph as GraphML to standard output.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		LayoutGraph graph = new LayoutGraph();
		Node[] nodes = new Node[6];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = graph.createNode();
			graph.setSize(nodes[i], 30, 30);
		}
		// a tree of five edges and one non-tree edge between two leaves
		int[][] ends = {{0, 1}, {0, 2}, {0, 3}, {1, 4}, {1, 5}, {4, 3}};
		for (int[] end : ends) {
			graph.createEdge(nodes[end[0]], nodes[end[1]]);
		}
		graph.getEdgeLabels(graph.edges().edge()).add(new EdgeLabelCell(40, 12));

		BalloonLayouter balloon = new BalloonLayouter();
		balloon.getLayoutOptions().set("MINIMAL_EDGE_LENGTH", 60);
		balloon.start(graph);
		new OrganicLayoutProvider().start(graph);

		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();
			System.out.printf("node %d at (%.1f, %.1f)%n", n.index(), graph.getCenterX(n), graph.getCenterY(n));
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			StringBuilder path = new StringBuilder();
			for (app.geom.Point p : graph.getPath(e)) {
				path.append(String.format(" (%.1f, %.1f)", p.getX(), p.getY()));
			}
			System.out.println("edge " + e.source().index() + "->" + e.target().index() + ":" + path);
		}
		new GraphMLSerializer().write(graph, System.out);
		System.out.println();
	}
}

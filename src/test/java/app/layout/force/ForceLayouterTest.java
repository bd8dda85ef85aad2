package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.Node;
import app.layout.LayoutGraph;
import app.util.DataProviderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ForceLayouterTest {
	/** A square of four 30 by 30 nodes with one diagonal, spread out. */
	private static LayoutGraph square(Node[] nodes) {
		LayoutGraph graph = new LayoutGraph();
		double[][] at = {{0, 0}, {300, 10}, {310, 280}, {-20, 250}};
		for (int i = 0; i < 4; i++) {
			nodes[i] = graph.createNode();
			graph.setSize(nodes[i], 30, 30);
			graph.setCenter(nodes[i], at[i][0], at[i][1]);
		}
		for (int i = 0; i < 4; i++) {
			graph.createEdge(nodes[i], nodes[(i + 1) % 4]);
		}
		graph.createEdge(nodes[0], nodes[2]);
		return graph;
	}

	private static double distance(LayoutGraph graph, Node a, Node b) {
		return Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b));
	}

	@Test
	public void layoutPullsNeighboursToEdgeLengthWithoutOverlap() {
		Node[] nodes = new Node[4];
		LayoutGraph graph = square(nodes);
		new ForceLayouter().doLayout(graph);
		double diameter = 2 * Math.sqrt(2 * 15 * 15);
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				double d = distance(graph, nodes[i], nodes[j]);
				assertTrue(d > diameter);
			}
			double gap = distance(graph, nodes[i], nodes[(i + 1) % 4]) - diameter;
			assertTrue(gap > 10 && gap < 80);
		}
	}
}

package app.layout.force;

import static org.junit.Assert.assertEquals;

import app.base.Node;
import app.layout.FilteredGraph;
import app.layout.LayoutGraph;

import org.junit.Test;

public class OverlapRemoverTest {
	@Test
	public void boxesMoveTowardParticlesCappedWithDeadZone() {
		LayoutGraph graph = new LayoutGraph();
		Node a = graph.createNode();
		Node b = graph.createNode();
		graph.setSize(a, 20, 20);
		graph.setSize(b, 20, 20);
		graph.setCenter(b, 100, 0);
		ForceLayouter layouter = new ForceLayouter();
		layouter.doLayout(graph);
		Particle pa = layouter.getParticle(a);
		Particle pb = layouter.getParticle(b);
		// a lies (30, 40) from its particle; b within the 1.5 dead zone of its own.
		graph.setCenter(a, pa.getX() - 30, pa.getY() - 40);
		graph.setCenter(b, pb.getX() + 1.4, pb.getY());
		// Through a FilteredGraph, the original graph's boxes move.
		OverlapRemover remover = new OverlapRemover(layouter, new FilteredGraph(graph));
		assertEquals(10, remover.applyOverlapRemoval(10, 0.5), 1e-9);
		assertEquals(pa.getX() - 24, graph.getCenterX(a), 1e-9);
		assertEquals(pa.getY() - 32, graph.getCenterY(a), 1e-9);
		assertEquals(pb.getX() + 1.4, graph.getCenterX(b), 1e-9);
		// Below the cap the move is distance * factor: 40 * 0.25.
		assertEquals(10, new OverlapRemover(layouter, graph).applyOverlapRemoval(100, 0.25), 1e-9);
		assertEquals(pa.getY() - 24, graph.getCenterY(a), 1e-9);
	}
}

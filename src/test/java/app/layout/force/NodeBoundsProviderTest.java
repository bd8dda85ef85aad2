/*
 * Checks the rank and left and right bounds NodeBoundsProvider gives nodes on a partition grid.
 * PartitionBoundaries is run on the context first, so the context's layering is set before the
 * provider is built. One node has a cell and a value from the second provider, and the other has
 * neither.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;

import app.base.Node;
import app.layout.LayoutGraph;
import app.util.DataProviderAdapter;
import app.util.DataProviders;
import b.c.k.PartitionGrid;

import org.junit.Test;

public class NodeBoundsProviderTest {
	@Test
	public void ranksByFirstRowAndBoundsBySize() {
		// In the other grid test, PartitionGrid(3, 2) yields three columns and two rows; cell(0,
		// 2) here is column 0, row 2.
		final PartitionGrid cells = new PartitionGrid(1, 3);
		LayoutGraph graph = new LayoutGraph();
		final Node sized = graph.createNode();
		Node plain = graph.createNode();
		graph.setSize(sized, 10, 10);
		graph.setCenter(sized, 100, 0);
		graph.setSize(plain, 30, 10);
		graph.setCenter(plain, 15, 0);
		graph.addDataProvider(PartitionGrid.GRID_KEY, DataProviders.constant(cells));
		graph.addDataProvider(PartitionGrid.CELL_KEY, new DataProviderAdapter() {
			public Object get(Object node) {
				// plain has no cell.
				return node == sized ? cells.cell(0, 2) : null;
			}
		});
		ParticleSet particles = new ParticleSet(2);
		particles.add(new Particle(new NodeInfo(sized, 5), 100, 0, 0, 10));
		particles.add(new Particle(new NodeInfo(plain, 5), 15, 0, 0, 30));
		LayoutContext context = new LayoutContext(graph, particles, 40, 20);
		context.layering = new PartitionBoundaries();
		context.layering.layout(context, new LayoutData(graph, particles));
		NodeBounds bounds = new NodeBoundsProvider(context, new DataProviderAdapter() {
			public Object get(Object node) {
				return node == sized ? new b.b.t(40) : null;
			}
		});
		// sized, in row 2, gets rank 2; plain, with no cell, gets rank 0.
		assertEquals(2, bounds.getRank(sized));
		assertEquals(0, bounds.getRank(plain));
		// sized's bounds run from 80 to 120 around its centre 100, wider than its own 10 by 10
		// box.
		assertEquals(80, bounds.getLeft(sized), 0);
		assertEquals(120, bounds.getRight(sized), 0);
		// With null from the second provider, plain is bounded by its 30 width: centre 15 gives 0
		// to 30.
		assertEquals(0, bounds.getLeft(plain), 0);
		assertEquals(30, bounds.getRight(plain), 0);
	}
}

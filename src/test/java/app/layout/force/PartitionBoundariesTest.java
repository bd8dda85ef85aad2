/*
 * Checks that PartitionBoundaries keeps nodes inside their grid cells during a ForceLayouter run.
 * The boundaries are read back through static accessors on the layouter's grid. The first test
 * starts nodes in the wrong corners and checks that they end inside their cells, with the
 * boundaries still in order. The second uses a node with no cell, which spans the whole grid. It
 * then places the node and the boundaries by hand and calls BoundaryRepulsion directly to check
 * the direction of the push.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Node;
import app.layout.LayoutGraph;
import app.util.DataProviderAdapter;
import app.util.DataProviders;
import b.c.k.PartitionGrid;

import org.junit.Test;

public class PartitionBoundariesTest {
	@Test
	public void gridKeepsEachNodeInsideItsCell() {
		// A 2 by 2 grid has three boundaries per axis.
		final PartitionGrid cells = new PartitionGrid(2, 2);
		LayoutGraph graph = new LayoutGraph();
		final Node[] nodes = new Node[4];
		// Node i belongs in column i % 2 and row i / 2, but starts in the opposite corner.
		double[][] at = {{200, 200}, {0, 200}, {200, 0}, {0, 0}};
		for (int i = 0; i < 4; i++) {
			nodes[i] = graph.createNode();
			graph.setSize(nodes[i], 30, 30);
			graph.setCenter(nodes[i], at[i][0], at[i][1]);
		}
		for (int i = 0; i < 4; i++) {
			graph.createEdge(nodes[i], nodes[(i + 1) % 4]);
		}
		graph.addDataProvider(PartitionGrid.GRID_KEY, DataProviders.constant(cells));
		// The cell comes from the node index, so the cell rule in the comment above applies.
		graph.addDataProvider(PartitionGrid.CELL_KEY, new DataProviderAdapter() {
			public Object get(Object node) {
				int i = ((Node) node).index();
				return cells.cell(i % 2, i / 2);
			}
		});
		ForceLayouter layouter = new ForceLayouter();
		layouter.doLayout(graph);
		Boundary[] columns = PartitionBoundaries.getColumnBoundaries(layouter.grid);
		Boundary[] rows = PartitionBoundaries.getRowBoundaries(layouter.grid);
		for (int i = 0; i < 4; i++) {
			double r = layouter.getParticle(nodes[i]).getRadius();
			double x = graph.getCenterX(nodes[i]);
			double y = graph.getCenterY(nodes[i]);
			// The whole circle of each node, not just its centre, lies between its column's two
			// boundaries.
			assertTrue(columns[i % 2].getPosition() <= x - r && x + r <= columns[i % 2 + 1].getPosition());
			assertTrue(rows[i / 2].getPosition() <= y - r && y + r <= rows[i / 2 + 1].getPosition());
		}
		for (int i = 0; i < 2; i++) {
			// The boundaries stay strictly ordered, so no cell collapses or flips.
			assertTrue(columns[i].getPosition() < columns[i + 1].getPosition());
			assertTrue(rows[i].getPosition() < rows[i + 1].getPosition());
		}
	}

	@Test
	public void wholeGridRangeAndFarSidePushBack() {
		// One node on a 3 by 2 grid without cell ids ranges from the first boundaries to the last.
		LayoutGraph graph = new LayoutGraph();
		Node node = graph.createNode();
		graph.setSize(node, 30, 30);
		// No cell provider is registered, so the node is not tied to any one cell.
		graph.addDataProvider(PartitionGrid.GRID_KEY, DataProviders.constant(new PartitionGrid(3, 2)));
		ForceLayouter layouter = new ForceLayouter();
		layouter.doLayout(graph);
		Particle body = layouter.getParticle(node);
		// The range covers the first to the last boundary on both axes, so the node may sit
		// anywhere in the grid.
		BoundaryRange range = layouter.grid.getRange(body);
		ColumnBoundary[] columns = PartitionBoundaries.getColumnBoundaries(layouter.grid);
		RowBoundary[] rows = PartitionBoundaries.getRowBoundaries(layouter.grid);
		assertSame(columns[0], range.getFirstColumn());
		assertSame(columns[3], range.getLastColumn());
		assertSame(rows[0], range.getFirstRow());
		assertSame(rows[2], range.getLastRow());
		// The body is an upper body of the first column boundary and a lower body of the last row
		// boundary.
		assertSame(body, columns[0].getUpperBodies().first());
		assertSame(body, rows[2].getLowerBodies().first());

		// Past the last boundary the node is pushed back to lower x, before the first to higher x;
		// the last boundary, left of its lower body, is pushed back to higher x.
		BoundaryRepulsion repulsion = new BoundaryRepulsion(layouter.grid);
		// The first column boundary is placed at x 0 and the last at x 300; the node must stay
		// between them.
		columns[0].getParticle().setPosition(0, 0, 0);
		columns[3].getParticle().setPosition(300, 0, 0);
		VectorBuffer force = new VectorBuffer();
		// At x -10, the body lies before the first boundary and must be pushed strongly toward
		// higher x.
		body.setPosition(-10, 50, 0);
		repulsion.compute(body, null, force);
		assertTrue(force.constraintX > 1000);
		// The buffer is cleared, so each check sees only one compute's result.
		force.clear();
		body.setPosition(310, 50, 0);
		repulsion.compute(body, null, force);
		assertTrue(force.constraintX < -1000);
		force.clear();
		// The boundary particle itself is pushed too, toward higher x, while the body sits at x
		// 310.
		repulsion.compute(columns[3].getParticle(), null, force);
		assertTrue(force.constraintX > 1000);
		// Only column boundaries are involved, so there is no push on y.
		assertEquals(0, force.constraintY, 0);
	}
}

package app.layout.force;

import app.base.DataProvider;
import app.layout.LayoutGraph;
import b.c.k.PartitionGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid stage: makes the column and row boundaries of the graph's PartitionGrid as particles
 * that move on one axis, places them at the quantiles of the node particles and gives every body
 * its BoundaryRange. Without a grid the grid forces do nothing.
 */
final class PartitionBoundaries implements LayoutStage {
	private PartitionGrid grid;
	private ColumnBoundary[] columns;
	private RowBoundary[] rows;
	private double maxRadius;
	private final Map<Particle, BoundaryRange> ranges = new HashMap<Particle, BoundaryRange>();

	public void layout(LayoutContext context, LayoutData data) {
		LayoutGraph graph = data.getGraph();
		DataProvider gridProvider = graph.getDataProvider(PartitionGrid.GRID_KEY);
		this.grid = gridProvider == null ? null : (PartitionGrid) gridProvider.get(graph);
		this.ranges.clear();
		this.maxRadius = 0.0D;
		if (this.grid == null) {
			return;
		}
		double margin = context.getSpacing() / 2.0D;
		ParticleSet particles = context.getParticles();
		List<Particle> bodies = new ArrayList<Particle>();
		for (Particle particle : particles.getAll()) {
			if (particle.getNode() != null) {
				bodies.add(particle);
			}
		}
		this.columns = new ColumnBoundary[this.grid.getColumnCount() + 1];
		for (int i = 0; i < this.columns.length; i++) {
			this.columns[i] = new ColumnBoundary(i, margin);
			Particle particle = this.columns[i].getParticle();
			particles.add(particle);
			this.ranges.put(particle, new BoundaryRange(this, particle, this.columns[i], this.columns[i]));
		}
		this.rows = new RowBoundary[this.grid.getRowCount() + 1];
		for (int i = 0; i < this.rows.length; i++) {
			this.rows[i] = new RowBoundary(i, margin);
			Particle particle = this.rows[i].getParticle();
			particles.add(particle);
			this.ranges.put(particle, new BoundaryRange(this, particle, this.rows[i], this.rows[i]));
		}
		DataProvider cells = graph.getDataProvider(PartitionGrid.CELL_KEY);
		for (Particle body : bodies) {
			this.ranges.put(body, new BoundaryRange(this, body, cells == null ? null : (b.c.k.g) cells.get(body.getNode())));
		}
		this.place(bodies, this.columns, false, margin);
		this.place(bodies, this.rows, true, margin);
	}

	/**
	 * Puts the boundaries at the quantiles of the bodies in coordinate order; the outer ones lie a
	 * radius and a margin beyond the outermost bodies.
	 */
	private void place(List<Particle> bodies, Boundary[] boundaries, boolean assignRows, double margin) {
		Collections.sort(bodies, new CoordinateComparator(this, assignRows));
		int n = bodies.size();
		int count = boundaries.length - 1;
		for (int i = 0; i <= count && n > 0; i++) {
			int k = i * n / count;
			double position;
			if (k == 0) {
				position = coordinate(bodies.get(0), assignRows) - this.maxRadius - margin;
			} else if (k >= n) {
				position = coordinate(bodies.get(n - 1), assignRows) + this.maxRadius + margin;
			} else {
				position = (coordinate(bodies.get(k - 1), assignRows) + coordinate(bodies.get(k), assignRows)) / 2.0D;
			}
			boundaries[i].getParticle().setPosition(assignRows ? 0.0D : position, assignRows ? position : 0.0D, 0.0D);
		}
	}

	private static double coordinate(Particle particle, boolean y) {
		return y ? particle.getY() : particle.getX();
	}

	/**
	 * The range of a body or a boundary particle.
	 */
	BoundaryRange getRange(Particle particle) {
		return this.ranges.get(particle);
	}

	static PartitionGrid getGrid(PartitionBoundaries boundaries) {
		return boundaries.grid;
	}

	static ColumnBoundary[] getColumnBoundaries(PartitionBoundaries boundaries) {
		return boundaries.columns;
	}

	static RowBoundary[] getRowBoundaries(PartitionBoundaries boundaries) {
		return boundaries.rows;
	}

	/**
	 * The largest radius of a body that lies in one cell.
	 */
	static double getMaxRadius(PartitionBoundaries boundaries) {
		return boundaries.maxRadius;
	}

	static void setMaxRadius(PartitionBoundaries boundaries, double radius) {
		boundaries.maxRadius = radius;
	}

	/**
	 * The width column i needs: its boundaries' inner margins and one largest body.
	 */
	static double getColumnGap(PartitionBoundaries boundaries, int i) {
		return boundaries.columns[i].getUpperMargin() + 2.0D * boundaries.maxRadius + boundaries.columns[i + 1].getLowerMargin();
	}

	static double getRowGap(PartitionBoundaries boundaries, int i) {
		return boundaries.rows[i].getUpperMargin() + 2.0D * boundaries.maxRadius + boundaries.rows[i + 1].getLowerMargin();
	}
}

package app.layout.force;

import java.util.Iterator;

/**
 * Holds the boundaries that enclose a body in the boundary force calculation.
 */
final class BoundaryRange {
    /** Range kind: bounded by column boundaries only. */
    public static final byte KIND_COLUMNS = 0;
    /** Range kind: bounded by row boundaries only. */
    public static final byte KIND_ROWS = 1;
    /** Range kind: bounded by the cells of a partition. */
    public static final byte KIND_CELLS = 2;

    /** The body. */
    private final Particle node;
    /** The first column boundary. */
    private ColumnBoundary firstColumn;
    /** The last column boundary. */
    private ColumnBoundary lastColumn;
    /** The first row boundary. */
    private RowBoundary firstRow;
    /** The last row boundary. */
    private RowBoundary lastRow;
    /** The kind of range. */
    private final byte kind;
    /** The outer boundaries instance. */
    private final PartitionBoundaries outer;

    /**
     * Constructs a range bounded by two column boundaries.
     *
     * @param boundary the outer boundaries instance
     * @param node the body
     * @param firstColumn the first column boundary
     * @param lastColumn the last column boundary
     */
    BoundaryRange(final PartitionBoundaries boundary, final Particle node, final ColumnBoundary firstColumn, final ColumnBoundary lastColumn) {
        // Unlike the partition constructor, this registers the body at no boundary, and the row
        // boundaries stay null.
        this.outer = boundary;
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
        this.node = node;
        this.lastRow = null;
        this.firstRow = null;
        this.kind = KIND_COLUMNS;
    }

    /**
     * Constructs a range bounded by two row boundaries.
     *
     * @param boundary the outer boundaries instance
     * @param node the body
     * @param firstRow the first row boundary
     * @param lastRow the last row boundary
     */
    BoundaryRange(final PartitionBoundaries boundary, final Particle node, final RowBoundary firstRow, final RowBoundary lastRow) {
        // Registers the body at no boundary; the column boundaries stay null.
        this.outer = boundary;
        this.lastRow = lastRow;
        this.firstRow = firstRow;
        this.node = node;
        this.lastColumn = null;
        this.firstColumn = null;
        this.kind = KIND_ROWS;
    }

    /**
     * Constructs a range enclosing the given partition cells, or the whole area if there are none.
     * Registers the body at its four boundaries.
     *
     * @param boundary the outer boundaries instance
     * @param node the body
     * @param group the partition cells, may be null
     */
    BoundaryRange(final PartitionBoundaries boundary, final Particle node, final b.c.k.g group) {
        super();

        this.outer = boundary;
        this.node = node;
        this.kind = KIND_CELLS;

        // Spans the smallest block of whole cells that covers every cell of the partition.
        if (group != null) {
            int x1 = Integer.MAX_VALUE;
            int x2 = Integer.MIN_VALUE;
            int y1 = Integer.MAX_VALUE;
            int y2 = Integer.MIN_VALUE;
            for (Iterator e = group.b().iterator(); e.hasNext(); ) {
                final b.c.k.c p = (b.c.k.c) e.next();

                final int x3 = p.a().f();
                x1 = Math.min(x1, x3);
                x2 = Math.max(x2, x3);

                final int y3 = p.b().j();
                y1 = Math.min(y1, y3);
                y2 = Math.max(y2, y3);
            }

            // Boundary i is the leading edge of column i and i + 1 its trailing edge, so cells in
            // columns 2 to 4 use boundaries 2 and 5. Each boundary array has one more entry than
            // there are columns or rows.
            this.firstColumn = PartitionBoundaries.getColumnBoundaries(this.outer)[x1];
            this.lastColumn = PartitionBoundaries.getColumnBoundaries(this.outer)[x2 + 1];
            this.firstRow = PartitionBoundaries.getRowBoundaries(this.outer)[y1];
            this.lastRow = PartitionBoundaries.getRowBoundaries(this.outer)[y2 + 1];

            // The shared maximum radius only ever grows here.
            if (!group.c()) {
                PartitionBoundaries.setMaxRadius(this.outer, Math.max(PartitionBoundaries.getMaxRadius(this.outer), node.getRadius()));
            }
        } else {
            // Without partition cells, the body ranges over the whole grid, from the first
            // boundary to the last on each axis.
            this.firstColumn = PartitionBoundaries.getColumnBoundaries(this.outer)[0];
            this.lastColumn = PartitionBoundaries.getColumnBoundaries(this.outer)[PartitionBoundaries.getColumnBoundaries(this.outer).length - 1];
            this.firstRow = PartitionBoundaries.getRowBoundaries(this.outer)[0];
            this.lastRow = PartitionBoundaries.getRowBoundaries(this.outer)[PartitionBoundaries.getRowBoundaries(this.outer).length - 1];
        }

        // The body becomes an upper body of its first boundaries and a lower body of its last.
        // BoundaryRepulsion pairs its margins with exactly this assignment.
        this.firstColumn.addUpperBody(this.node);
        this.lastColumn.addLowerBody(this.node);
        this.firstRow.addUpperBody(this.node);
        this.lastRow.addLowerBody(this.node);
    }

    /**
     * Returns true if this range is bounded by column boundaries only.
     *
     * @return true if kind is KIND_COLUMNS
     */
    public boolean isColumnKind() {
        return this.kind == KIND_COLUMNS;
    }

    /**
     * Returns true if this range is bounded by row boundaries only.
     *
     * @return true if kind is KIND_ROWS
     */
    public boolean isRowKind() {
        return this.kind == KIND_ROWS;
    }

    /**
     * Returns the body.
     *
     * @return the body
     */
    public Particle getNode() {
        return this.node;
    }

    /**
     * Returns the last row boundary.
     *
     * @return the last row boundary
     */
    public RowBoundary getLastRow() {
        return this.lastRow;
    }

    /**
     * Returns the first column boundary.
     *
     * @return the first column boundary
     */
    public ColumnBoundary getFirstColumn() {
        return this.firstColumn;
    }

    /**
     * Returns the last column boundary.
     *
     * @return the last column boundary
     */
    public ColumnBoundary getLastColumn() {
        return this.lastColumn;
    }

    /**
     * Returns the first row boundary.
     *
     * @return the first row boundary
     */
    public RowBoundary getFirstRow() {
        return this.firstRow;
    }
}

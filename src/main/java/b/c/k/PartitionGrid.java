package b.c.k;

import java.util.Collections;

/**
 * A grid of columns and rows that a layout keeps nodes inside. The grid is registered on the
 * graph under GRID_KEY (a provider answering it for any key), and each node's cell id under
 * CELL_KEY.
 */
public class PartitionGrid {
	/** The key of the grid's data provider. */
	public static final Object GRID_KEY = "b.c.k.PartitionGrid.GRID_KEY";
	/** The key of the data provider from node to its cell id. */
	public static final Object CELL_KEY = "b.c.k.PartitionGrid.CELL_KEY";

	private final ColumnDescriptor[] columns;
	private final RowDescriptor[] rows;

	public PartitionGrid(int columnCount, int rowCount) {
		this.columns = new ColumnDescriptor[columnCount];
		for (int i = 0; i < columnCount; i++) {
			this.columns[i] = new ColumnDescriptor(i);
		}
		this.rows = new RowDescriptor[rowCount];
		for (int i = 0; i < rowCount; i++) {
			this.rows[i] = new RowDescriptor(i);
		}
	}

	public int getColumnCount() {
		return this.columns.length;
	}

	public int getRowCount() {
		return this.rows.length;
	}

	/**
	 * The cell id of the one cell at the given column and row.
	 */
	public g cell(int column, int row) {
		return new g(Collections.singletonList(new c(this.columns[column], this.rows[row])));
	}
}

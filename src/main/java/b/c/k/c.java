package b.c.k;

/**
 * One cell of a partition grid: a column and a row.
 */
public class c {
	private final ColumnDescriptor column;
	private final RowDescriptor row;

	c(ColumnDescriptor column, RowDescriptor row) {
		this.column = column;
		this.row = row;
	}

	/**
	 * The column.
	 */
	public ColumnDescriptor a() {
		return this.column;
	}

	/**
	 * The row.
	 */
	public RowDescriptor b() {
		return this.row;
	}
}

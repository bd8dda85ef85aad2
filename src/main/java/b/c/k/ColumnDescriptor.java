package b.c.k;

/**
 * One column of a partition grid.
 */
public class ColumnDescriptor {
	private final int index;

	ColumnDescriptor(int index) {
		this.index = index;
	}

	/**
	 * The column's index, from 0.
	 */
	public int f() {
		return this.index;
	}
}

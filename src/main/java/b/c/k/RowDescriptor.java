package b.c.k;

/**
 * One row of a partition grid.
 */
public class RowDescriptor {
	private final int index;

	RowDescriptor(int index) {
		this.index = index;
	}

	/**
	 * The row's index, from 0.
	 */
	public int j() {
		return this.index;
	}
}

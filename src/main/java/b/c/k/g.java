package b.c.k;

import java.util.Collection;

/**
 * The cell id of a node: the cells it may lie in.
 */
public class g {
	private final Collection cells;

	public g(Collection cells) {
		this.cells = cells;
	}

	/**
	 * The cells.
	 */
	public Collection b() {
		return this.cells;
	}

	/**
	 * Whether the id spans more than one cell.
	 */
	public boolean c() {
		return this.cells.size() > 1;
	}
}

/*
 * Keeps a chain of cells linked both ways, with first, last and a running size. add appends at the
 * tail and removeCell unlinks a given cell in constant time. sort reorders only the infos, so the
 * cells and their links stay where they are.
 */
package app.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A doubly linked list of ListCells.
 */
public class CellList {
	private ListCell first;
	private ListCell last;
	private int size;

	public ListCell add(Object info) {
		ListCell cell = new ListCell(info);
		cell.pred = this.last;
		if (this.last == null) {
			this.first = cell;
		} else {
			this.last.succ = cell;
		}
		this.last = cell;
		this.size++;
		return cell;
	}

	/**
	 * The cell must belong to this list, or the first, last and size fields go wrong. Its links
	 * are cleared afterwards, so a caller holding the cell cannot walk back into the list.
	 */
	public void removeCell(ListCell cell) {
		if (cell.pred == null) {
			this.first = cell.succ;
		} else {
			cell.pred.succ = cell.succ;
		}
		if (cell.succ == null) {
			this.last = cell.pred;
		} else {
			cell.succ.pred = cell.pred;
		}
		cell.pred = null;
		cell.succ = null;
		this.size--;
	}

	/**
	 * Sorts the infos in place; equal elements keep their order.
	 */
	public void sort(Comparator comparator) {
		List<Object> infos = new ArrayList<Object>(this.size);
		for (ListCell cell = this.first; cell != null; cell = cell.succ) {
			infos.add(cell.info);
		}
		Collections.sort(infos, comparator);
		// The sorted infos are written back into the existing cells in order, so a held ListCell
		// now carries a new info rather than moving.
		ListCell cell = this.first;
		for (Object info : infos) {
			cell.info = info;
			cell = cell.succ;
		}
	}

	public boolean isEmpty() {
		return this.size == 0;
	}

	public int size() {
		return this.size;
	}

	public Object first() {
		// On an empty list first is null, so this throws a NullPointerException.
		return this.first.info;
	}

	public ListCell firstCell() {
		return this.first;
	}

	public ListCell lastCell() {
		return this.last;
	}
}

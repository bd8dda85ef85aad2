/*
 * A cell whose links only CellList changes; CellList.sort also rewrites info.
 */
package app.base;

/**
 * One cell of a CellList.
 */
public class ListCell {
	ListCell pred;
	ListCell succ;
	Object info;

	ListCell(Object info) {
		this.info = info;
	}

	public ListCell succ() {
		return this.succ;
	}

	public ListCell pred() {
		return this.pred;
	}

	public Object getInfo() {
		return this.info;
	}
}

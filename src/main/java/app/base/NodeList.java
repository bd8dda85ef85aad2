package app.base;

/**
 * A CellList of nodes.
 */
public class NodeList extends CellList {
	public void append(Node node) {
		this.add(node);
	}

	/**
	 * Removes and returns the first node.
	 */
	public Node popNode() {
		ListCell cell = this.firstCell();
		this.removeCell(cell);
		return (Node) cell.getInfo();
	}
}

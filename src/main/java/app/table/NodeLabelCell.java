package app.table;

import app.core.NodeLabelComponent;

/**
 * A label of a node.
 */
public class NodeLabelCell extends LabelCell<NodeLabelComponent> {
	public NodeLabelCell(double width, double height) {
		super(width, height);
	}
}

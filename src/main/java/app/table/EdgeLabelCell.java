package app.table;

import app.core.EdgeLabelComponent;

/**
 * A label of an edge.
 */
public class EdgeLabelCell extends LabelCell<EdgeLabelComponent> {
	public EdgeLabelCell(double width, double height) {
		super(width, height);
	}
}

package app.table;

import app.core.NodeLabelComponent;

/**
 * A node label model whose parameter is the angle of the label's ray; the default is 0.
 */
public class NodeLabelText implements NodeLabelComponent {
	public Object getDefaultParameter() {
		return Double.valueOf(0.0D);
	}
}

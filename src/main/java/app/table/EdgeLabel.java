package app.table;

import app.core.EdgeLabelComponent;

/**
 * An edge label model whose parameter is the ratio along the path; the default centres the label.
 */
public class EdgeLabel implements EdgeLabelComponent {
	public Object getDefaultParameter() {
		return Double.valueOf(0.5D);
	}
}

package app.table;

import app.core.EdgeLabelComponent;

/**
 * A label of an edge: its size, its model and the model parameter.
 */
public class EdgeLabelCell {
	private final double width;
	private final double height;
	private EdgeLabelComponent labelModel;
	private Object modelParameter;

	public EdgeLabelCell(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return this.width;
	}

	public double getHeight() {
		return this.height;
	}

	public EdgeLabelComponent getLabelModel() {
		return this.labelModel;
	}

	public Object getModelParameter() {
		return this.modelParameter;
	}

	public void setLabelModel(EdgeLabelComponent labelModel, Object modelParameter) {
		this.labelModel = labelModel;
		this.modelParameter = modelParameter;
	}
}

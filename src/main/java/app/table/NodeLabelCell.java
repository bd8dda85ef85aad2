package app.table;

import app.core.NodeLabelComponent;

/**
 * A label of a node: its size, its model and the model parameter.
 */
public class NodeLabelCell {
	private final double width;
	private final double height;
	private NodeLabelComponent labelModel;
	private Object modelParameter;

	public NodeLabelCell(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return this.width;
	}

	public double getHeight() {
		return this.height;
	}

	public NodeLabelComponent getLabelModel() {
		return this.labelModel;
	}

	public Object getModelParameter() {
		return this.modelParameter;
	}

	public void setLabelModel(NodeLabelComponent labelModel, Object modelParameter) {
		this.labelModel = labelModel;
		this.modelParameter = modelParameter;
	}
}

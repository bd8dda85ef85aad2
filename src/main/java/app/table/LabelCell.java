/*
 * Holds a label's fixed size with its label model and model parameter, which both start as null
 * until setLabelModel is called.
 */
package app.table;

/**
 * A label: its size, its model and the model parameter.
 */
public class LabelCell<M> {
	private final double width;
	private final double height;
	private M labelModel;
	private Object modelParameter;

	public LabelCell(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return this.width;
	}

	public double getHeight() {
		return this.height;
	}

	public M getLabelModel() {
		return this.labelModel;
	}

	public Object getModelParameter() {
		return this.modelParameter;
	}

	/**
	 * Both are set in one call, so a parameter is never left over from an earlier model.
	 */
	public void setLabelModel(M labelModel, Object modelParameter) {
		this.labelModel = labelModel;
		this.modelParameter = modelParameter;
	}
}

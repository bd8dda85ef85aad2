package app.layout.force;

import java.util.EventObject;

/**
 * One iteration's update; its source is the LayoutContext and it carries the check's measure.
 */
public class LayoutEvent extends EventObject {
	private final double measure;

	public LayoutEvent(Object source, double measure) {
		super(source);
		this.measure = measure;
	}

	public double getMeasure() {
		return this.measure;
	}
}

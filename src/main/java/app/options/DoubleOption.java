package app.options;

/**
 * An option holding a double within a range.
 */
public class DoubleOption extends Option {
	DoubleOption(String name, String section, double value, double min, double max) {
		super(name, section, Double.valueOf(value), Double.valueOf(min), Double.valueOf(max));
	}
}

package app.options;

/**
 * One option of a LayoutOptions: its name, section, value, range and enabled state.
 */
public class Option {
	private final String name;
	private final String section;
	private final Number min;
	private final Number max;
	Object value;
	boolean enabled = true;

	Option(String name, String section, Object value, Number min, Number max) {
		this.name = name;
		this.section = section;
		this.value = value;
		this.min = min;
		this.max = max;
	}

	public String getName() {
		return this.name;
	}

	public String getSection() {
		return this.section;
	}

	public Object getValue() {
		return this.value;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Tells whether the value has the option's type and lies in its range.
	 */
	boolean accepts(Object v) {
		if (v == null || v.getClass() != this.value.getClass()) {
			return false;
		}
		return this.min == null || ((Number) v).doubleValue() >= this.min.doubleValue()
				&& ((Number) v).doubleValue() <= this.max.doubleValue();
	}
}

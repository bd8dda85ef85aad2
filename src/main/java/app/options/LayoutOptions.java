package app.options;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ordered options of a layout module, grouped in sections.
 */
public class LayoutOptions {
	private final Map<String, Option> options = new LinkedHashMap<String, Option>();
	private final List<ConditionalDependency> dependencies = new ArrayList<ConditionalDependency>();
	private String section;

	/**
	 * The module's name is not kept: nothing reads it.
	 */
	public LayoutOptions(String name) {
	}

	/**
	 * Options added from now on belong to this section.
	 */
	public void useSection(String section) {
		this.section = section;
	}

	public ChoiceOption addEnum(String name, String[] values, int defaultIndex) {
		return this.add(new ChoiceOption(name, this.section, values, defaultIndex));
	}

	public DoubleOption addDouble(String name, double value, double min, double max) {
		return this.add(new DoubleOption(name, this.section, value, min, max));
	}

	public void addBool(String name, boolean value) {
		this.add(new Option(name, this.section, Boolean.valueOf(value), null, null));
	}

	public void addInt(String name, int value, int min, int max) {
		this.add(new Option(name, this.section, Integer.valueOf(value), Integer.valueOf(min), Integer.valueOf(max)));
	}

	private <T extends Option> T add(T option) {
		this.options.put(option.getName(), option);
		return option;
	}

	void addDependency(ConditionalDependency dependency) {
		this.dependencies.add(dependency);
	}

	public Option getOption(String name) {
		return this.options.get(name);
	}

	public Object get(String name) {
		return this.options.get(name).getValue();
	}

	public boolean getBool(String name) {
		return ((Boolean) this.get(name)).booleanValue();
	}

	public int getInt(String name) {
		return ((Number) this.get(name)).intValue();
	}

	public double getDouble(String name) {
		return ((Number) this.get(name)).doubleValue();
	}

	public String getString(String name) {
		return (String) this.get(name);
	}

	/**
	 * Sets a value; a value of another type, outside the range or not among the choices is refused.
	 */
	public void set(String name, Object value) {
		Option option = this.options.get(name);
		if (option == null || !option.accepts(value)) {
			throw new IllegalArgumentException(name + " = " + value);
		}
		option.value = value;
		for (ConditionalDependency dependency : this.dependencies) {
			dependency.update();
		}
	}
}

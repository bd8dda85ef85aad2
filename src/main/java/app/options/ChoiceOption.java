package app.options;

import java.util.Arrays;

/**
 * An option whose value is one of its choices.
 */
public class ChoiceOption extends Option {
	private final String[] choices;

	ChoiceOption(String name, String section, String[] choices, int defaultIndex) {
		super(name, section, choices[defaultIndex], null, null);
		this.choices = choices;
	}

	@Override
	boolean accepts(Object v) {
		return Arrays.asList(this.choices).contains(v);
	}
}

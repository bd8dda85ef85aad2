package app.options;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables options while a condition on another option holds; evaluated at once and after every set.
 */
public class ConditionalDependency {
	private final List<Condition> conditions = new ArrayList<Condition>();
	private final List<Option> targets = new ArrayList<Option>();

	public ConditionalDependency(LayoutOptions options) {
		options.addDependency(this);
	}

	public Condition createValueCondition(ChoiceOption choice, Object value) {
		return new Condition(choice, value);
	}

	public void enableOnCondition(Condition condition, Option target) {
		this.conditions.add(condition);
		this.targets.add(target);
		this.update();
	}

	void update() {
		for (int i = 0; i < this.targets.size(); i++) {
			this.targets.get(i).enabled = this.conditions.get(i).holds();
		}
	}

	/**
	 * Holds while a choice option has a given value.
	 */
	public static class Condition {
		private final ChoiceOption choice;
		private final Object value;

		Condition(ChoiceOption choice, Object value) {
			this.choice = choice;
			this.value = value;
		}

		boolean holds() {
			return this.value.equals(this.choice.getValue());
		}
	}
}

package app.layout.force;

/**
 * A shallow copy of a LayoutContext, so a deferred task keeps its own run's values.
 */
class ContextSnapshot extends LayoutContext {
	ContextSnapshot(LayoutContext context) {
		super(context);
	}
}

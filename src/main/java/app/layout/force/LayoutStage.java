package app.layout.force;

/**
 * A step the engine runs before, during or after the force loop.
 */
interface LayoutStage {
	void layout(LayoutContext context, LayoutData data);
}

/*
 * Final stage that disposes the StageFactory's Grouping, if one is set, and clears it so a later
 * run does not dispose it again.
 */
package app.layout.force;

class LayoutCleanup implements LayoutStage {
	private final StageFactory layout;

	LayoutCleanup(StageFactory layout) {
		this.layout = layout;
	}

	public void layout(LayoutContext context, LayoutData data) {
		if (StageFactory.getGrouping(this.layout) != null) {
			StageFactory.getGrouping(this.layout).dispose();
			StageFactory.setGrouping(this.layout, null);
		}

	}
}

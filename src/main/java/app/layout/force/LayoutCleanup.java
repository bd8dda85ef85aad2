package app.layout.force;

import app.layout.grouping.Grouping;

class LayoutCleanup implements LayoutStage {
	private final GroupedLayout layout;

	LayoutCleanup(GroupedLayout layout) {
		this.layout = layout;
	}

	/**
	 * The grouping is nulled after disposal, so a repeat run or a missing grouping does nothing.
	 */
	public void layout(LayoutContext context, LayoutData data) {
		if (GroupedLayout.getGrouping(this.layout) != null) {
			GroupedLayout.getGrouping(this.layout).dispose();
			GroupedLayout.setGrouping(this.layout, (Grouping) null);
		}

	}
}

package app.layout.grouping;

/**
 * Data provider keys that describe the grouping of a graph.
 */
public final class GroupingKeys {
	/** Per node: true for a group node. */
	public static final Object GROUP = "app.layout.grouping.GroupingKeys.GROUP";
	/** Per node: its parent group node, or null for a node at the top level. */
	public static final Object PARENT = "app.layout.grouping.GroupingKeys.PARENT";
	/** Per group node: the app.geom.Insets kept free inside its box. */
	public static final Object INSETS = "app.layout.grouping.GroupingKeys.INSETS";

	private GroupingKeys() {
	}
}

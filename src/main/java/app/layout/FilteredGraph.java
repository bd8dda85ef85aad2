package app.layout;

import app.base.Graph;

/**
 * A layout graph that stands for a part of another one, the original.
 */
public class FilteredGraph extends LayoutGraph {
	private final LayoutGraph original;

	public FilteredGraph(LayoutGraph original) {
		this.original = original;
	}

	public Graph getOriginalGraph() {
		return this.original;
	}

	public GraphLayout getOriginalLayout() {
		return this.original;
	}
}

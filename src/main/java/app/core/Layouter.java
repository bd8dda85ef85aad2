package app.core;

import app.layout.LayoutGraph;

/**
 * A layout algorithm run on a layout graph.
 */
public interface Layouter {
	void doLayout(LayoutGraph graph);
}

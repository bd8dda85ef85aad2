/*
 * Runs every layouter of the list on the same graph in iteration order, so each sees the previous
 * layouters' results.
 */
package app.core.tasks;

import app.core.ElementList;
import app.core.Layouter;
import app.layout.LayoutGraph;

/**
 * Runs the layouters of a list in order.
 */
public class LayoutTask implements Layouter {
	private final ElementList elements;

	public LayoutTask(ElementList elements) {
		this.elements = elements;
	}

	public void doLayout(LayoutGraph graph) {
		for (Layouter layouter : this.elements) {
			layouter.doLayout(graph);
		}
	}
}

/*
 * Base for passes that need both a ForceLayouter and the LayoutGraph it lays out. The constructor
 * rejects a null graph or a null layouter with IllegalArgumentException, then stores both in
 * protected fields for subclasses.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.table.HashChainNode;

public abstract class AbstractLayouter {
	protected ForceLayouter layouter;
	protected LayoutGraph graph;
	private static final long KEY = HashChainNode.makeWithRef(2866550973790122578L, -5249766150878808066L, null).hashAndAdvance(154131957892001L);

	protected AbstractLayouter(ForceLayouter layouter, LayoutGraph graph) {
		long mask = KEY ^ 0x5350d39af5b8L;
		// The graph is checked before the layouter, so when both are null the exception message
		// names the graph.
		if (graph == null) {
			throw new IllegalArgumentException("LayoutGraph must not be null");
		} else {
			try {
				if (layouter == null) {
					throw new IllegalArgumentException("Layouter must not be null");
				}
			} catch (IllegalArgumentException e) {
				throw e;
			}

			this.layouter = layouter;
			this.graph = graph;
		}
	}
}

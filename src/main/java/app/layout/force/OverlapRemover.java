/*
 * Moves each node's layout toward its particle's position by a fraction of the offset, capped per
 * node, and returns the largest move made. For a FilteredGraph it walks the original graph and
 * writes to the original layout; otherwise it uses the graph itself.
 */
package app.layout.force;

import app.base.Graph;
import app.layout.FilteredGraph;
import app.layout.GraphLayout;
import app.layout.LayoutGraph;
import app.layout.NodeLayout;

import java.util.Iterator;

public class OverlapRemover extends AbstractLayouter {
	public OverlapRemover(ForceLayouter layouter, LayoutGraph graph) {
		super(layouter, graph);
	}

	public double applyOverlapRemoval(double maxDistance, double factor) {
		boolean legacy = Flags.legacyMode;
		Iterator iterator;
		GraphLayout layout;
		if (this.graph instanceof FilteredGraph) {
			Graph original = ((FilteredGraph) this.graph).getOriginalGraph();
			layout = ((FilteredGraph) this.graph).getOriginalLayout();
			iterator = original.nodeObjects();
			if (legacy) {
				iterator = this.graph.nodeObjects();
				layout = this.graph;
			}
		} else {
			iterator = this.graph.nodeObjects();
			layout = this.graph;
		}

		double maxMove = 0.0D;

		while (iterator.hasNext()) {
			Object node = iterator.next();
			Particle particle = this.layouter.getParticle(node);
			// Nodes that have no particle in the layouter stay where they are.
			if (particle != null) {
				NodeLayout nodeLayout = layout.getNodeLayout(node);
				double centerX = nodeLayout.getX() + nodeLayout.getWidth() / 2.0D;
				double centerY = nodeLayout.getY() + nodeLayout.getHeight() / 2.0D;
				double particleX = particle.getX();
				double particleY = particle.getY();
				double deltaX = particleX - centerX;
				double deltaY = particleY - centerY;
				double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
				// Offsets of 1.5 or less count as settled; they are not moved and do not count
				// toward the returned maximum.
				if (distance > 1.5D) {
					// For example, distance 10, factor 0.5 and maxDistance 3 give move = min(3, 5)
					// = 3, so the center shifts 3 units along the unit offset.
					double move = distance * factor;
					move = Math.min(maxDistance, move);
					maxMove = Math.max(maxMove, move);
					centerX += move * deltaX / distance;
					centerY += move * deltaY / distance;
					// Turns the new center back into the top-left corner that getX and getY
					// report.
					centerX -= nodeLayout.getWidth() / 2.0D;
					centerY -= nodeLayout.getHeight() / 2.0D;
					nodeLayout.setLocation(centerX, centerY);
					if (legacy) {
						break;
					}
				}
			}
		}

		// Zero when no node was moved.
		return maxMove;
	}
}

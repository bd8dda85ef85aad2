package app.core;

import app.base.Node;
import app.base.NodeCursor;
import app.core.values.DoubleValue;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node separation pass: the first value is the distance nodes keep, the second the shortest
 * move made. Pairs too close are pushed apart along the axis that needs the smaller move.
 */
public class MovementList extends ArrayList<DoubleValue> implements Layouter {
	public void doLayout(LayoutGraph graph) {
		double gap = this.get(0).getValue();
		double minMove = this.get(1).getValue();
		List<Node> nodes = new ArrayList<Node>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			nodes.add(nc.node());
		}
		boolean moved = true;
		for (int round = 0; round < 50 && moved; round++) {
			moved = false;
			for (int i = 0; i < nodes.size(); i++) {
				for (int j = i + 1; j < nodes.size(); j++) {
					Node a = nodes.get(i);
					Node b = nodes.get(j);
					double dx = graph.getCenterX(b) - graph.getCenterX(a);
					double dy = graph.getCenterY(b) - graph.getCenterY(a);
					double needX = gap - (Math.abs(dx) - (graph.getWidth(a) + graph.getWidth(b)) / 2.0D);
					double needY = gap - (Math.abs(dy) - (graph.getHeight(a) + graph.getHeight(b)) / 2.0D);
					if (needX <= 0.0D || needY <= 0.0D || Math.min(needX, needY) <= minMove) {
						continue;
					}
					double mx = needX <= needY ? (dx < 0.0D ? -needX : needX) / 2.0D : 0.0D;
					double my = needX <= needY ? 0.0D : (dy < 0.0D ? -needY : needY) / 2.0D;
					graph.setCenter(a, graph.getCenterX(a) - mx, graph.getCenterY(a) - my);
					graph.setCenter(b, graph.getCenterX(b) + mx, graph.getCenterY(b) + my);
					moved = true;
				}
			}
		}
	}
}

package app.core;

import app.base.Node;
import app.layout.LayoutGraph;

import java.util.List;

/**
 * The component layouter: puts the bounding boxes of connected components side by side in rows.
 */
public class LayoutSettings {
	private static final double GAP = 20.0D;

	private byte style;

	/**
	 * Stores the style; the one arrangement below serves every style.
	 */
	public void setStyle(byte style) {
		this.style = style;
	}

	public void arrange(LayoutGraph graph, List<List<Node>> components) {
		double[][] boxes = new double[components.size()][];
		double area = 0.0D;
		for (int i = 0; i < boxes.length; i++) {
			boxes[i] = bounds(graph, components.get(i));
			area += (boxes[i][2] - boxes[i][0] + GAP) * (boxes[i][3] - boxes[i][1] + GAP);
		}
		double limit = 1.2D * Math.sqrt(area);
		double x = 0.0D;
		double y = 0.0D;
		double rowHeight = 0.0D;
		for (int i = 0; i < boxes.length; i++) {
			double w = boxes[i][2] - boxes[i][0];
			double h = boxes[i][3] - boxes[i][1];
			if (x > 0.0D && x + w > limit) {
				x = 0.0D;
				y += rowHeight + GAP;
				rowHeight = 0.0D;
			}
			for (Node n : components.get(i)) {
				graph.setCenter(n, graph.getCenterX(n) + x - boxes[i][0], graph.getCenterY(n) + y - boxes[i][1]);
			}
			x += w + GAP;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	/**
	 * The box around the nodes: min x, min y, max x, max y.
	 */
	public static double[] bounds(LayoutGraph graph, List<Node> nodes) {
		double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (Node n : nodes) {
			box[0] = Math.min(box[0], graph.getX(n));
			box[1] = Math.min(box[1], graph.getY(n));
			box[2] = Math.max(box[2], graph.getX(n) + graph.getWidth(n));
			box[3] = Math.max(box[3], graph.getY(n) + graph.getHeight(n));
		}
		return box;
	}
}

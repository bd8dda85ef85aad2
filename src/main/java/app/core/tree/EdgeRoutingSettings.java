package app.core.tree;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.core.EdgeBundling;
import app.core.Layouter;
import app.geom.Point;
import app.layout.LayoutGraph;

import java.util.Arrays;

/**
 * How the balloon layout routes the edges outside its tree: a router run on the edges marked
 * under the selection key, and the bundling settings.
 */
public class EdgeRoutingSettings {
	private final EdgeBundling edgeBundling = new EdgeBundling();
	private Layouter nonTreeEdgeRouter;
	private Object nonTreeEdgeSelectionKey = "EdgeRoutingSettings.NON_TREE_EDGES_KEY";

	public Layouter getNonTreeEdgeRouter() {
		return this.nonTreeEdgeRouter;
	}

	public void setNonTreeEdgeRouter(Layouter nonTreeEdgeRouter) {
		this.nonTreeEdgeRouter = nonTreeEdgeRouter;
	}

	public Object getNonTreeEdgeSelectionKey() {
		return this.nonTreeEdgeSelectionKey;
	}

	public void setNonTreeEdgeSelectionKey(Object nonTreeEdgeSelectionKey) {
		this.nonTreeEdgeSelectionKey = nonTreeEdgeSelectionKey;
	}

	public EdgeBundling getEdgeBundling() {
		return this.edgeBundling;
	}

	/**
	 * A router that makes each edge marked under this settings' selection key straight.
	 */
	public Layouter createStraightLineRouter() {
		return new Layouter() {
			public void doLayout(LayoutGraph graph) {
				DataProvider marks = graph.getDataProvider(EdgeRoutingSettings.this.getNonTreeEdgeSelectionKey());
				for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
					Edge e = ec.edge();
					if (marks != null && marks.getBool(e)) {
						graph.setPath(e, Arrays.asList(new Point(graph.getCenterX(e.source()), graph.getCenterY(e.source())),
								new Point(graph.getCenterX(e.target()), graph.getCenterY(e.target()))));
					}
				}
			}
		};
	}
}

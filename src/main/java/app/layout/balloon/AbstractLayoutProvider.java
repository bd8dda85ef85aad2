package app.layout.balloon;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Node;
import app.core.Layouter;
import app.core.SelectionRegion;
import app.geom.Point;
import app.options.LayoutOptions;
import app.table.LayoutGraph;
import app.table.StateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layout module: it declares options and runs a layouter on a view graph.
 */
public abstract class AbstractLayoutProvider {
	private final String moduleName;
	private final Map<Object, DataProvider> stash = new HashMap<Object, DataProvider>();
	private LayoutOptions layoutOptions;
	private LayoutGraph layoutGraph;
	private boolean portAdjustmentEnabled;

	protected AbstractLayoutProvider(String moduleName) {
		this.moduleName = moduleName;
	}

	protected abstract LayoutOptions createLayoutOptions();

	protected abstract void doLayout();

	public String getModuleName() {
		return this.moduleName;
	}

	/**
	 * The module's options, created once.
	 */
	public LayoutOptions getLayoutOptions() {
		if (this.layoutOptions == null) {
			this.layoutOptions = this.createLayoutOptions();
		}
		return this.layoutOptions;
	}

	protected LayoutGraph getLayoutGraph() {
		return this.layoutGraph;
	}

	public void setPortAdjustmentEnabled(boolean enabled) {
		this.portAdjustmentEnabled = enabled;
	}

	/**
	 * Lays out the graph with the current options.
	 */
	public void start(LayoutGraph graph) {
		this.layoutGraph = graph;
		this.doLayout();
	}

	/**
	 * Runs the layouter with the view's selection registered under SelectionRegion.SELECTION_KEY,
	 * then moves the edge ends onto the node borders if port adjustment is on.
	 */
	protected void launchLayouter(Layouter layouter) {
		LayoutGraph g = this.getLayoutGraph();
		DataProvider old = g.getDataProvider(SelectionRegion.SELECTION_KEY);
		g.addDataProvider(SelectionRegion.SELECTION_KEY, StateUtils.copyState(g));
		try {
			layouter.doLayout(g);
		} finally {
			g.addDataProvider(SelectionRegion.SELECTION_KEY, old);
		}
		if (this.portAdjustmentEnabled) {
			for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
				Edge e = ec.edge();
				List<Point> path = g.getPath(e);
				g.setPorts(e, border(g, e.source(), path.get(1)), border(g, e.target(), path.get(path.size() - 2)));
			}
		}
	}

	/**
	 * The offset from the node's centre to where the line toward p leaves the node's box.
	 */
	private static Point border(LayoutGraph g, Node n, Point p) {
		double dx = p.getX() - g.getCenterX(n);
		double dy = p.getY() - g.getCenterY(n);
		double t = Math.min(dx == 0.0D ? 1.0D : g.getWidth(n) / 2.0D / Math.abs(dx),
				dy == 0.0D ? 1.0D : g.getHeight(n) / 2.0D / Math.abs(dy));
		t = Math.min(t, 1.0D);
		return t < 1.0D ? new Point(dx * t, dy * t) : new Point(0.0D, 0.0D);
	}

	protected void stashRegion(LayoutGraph g, Object key) {
		this.stash.put(key, g.getDataProvider(key));
	}

	protected void restoreRegion(LayoutGraph g, Object key) {
		g.addDataProvider(key, this.stash.remove(key));
	}
}

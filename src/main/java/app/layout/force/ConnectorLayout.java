package app.layout.force;

import app.layout.force.support.Router;
import app.layout.force.support.RouterGraphListener;

/**
 * Routes the edges while the layout runs: the engine starts a ConnectorStage for it, which
 * registers the routes on the graph under ROUTER_KEY until the run ends.
 */
public class ConnectorLayout extends LayoutBase {
	/** The key of the route provider: edge to route. */
	public static final Object ROUTER_KEY = "app.layout.force.ConnectorLayout.ROUTER_KEY";

	private Router router;
	private RouterGraphListener routerListener;

	static void setRouter(ConnectorLayout layout, Router router) {
		layout.router = router;
	}

	static Router getRouter(ConnectorLayout layout) {
		return layout.router;
	}

	static void setRouterListener(ConnectorLayout layout, RouterGraphListener listener) {
		layout.routerListener = listener;
	}

	static RouterGraphListener getRouterListener(ConnectorLayout layout) {
		return layout.routerListener;
	}

	static LayoutSettings getSettings(ConnectorLayout layout) {
		return layout.settings;
	}
}

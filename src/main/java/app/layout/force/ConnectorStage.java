/*
 * Layout stage that builds a Router from the ConnectorLayout's settings and stores it on that
 * layout, then attaches it to the graph. It also registers a RouterGraphListener and a route data
 * provider under ROUTER_KEY, and adds a RouterCleanup finish handler to the data.
 */
package app.layout.force;

import app.layout.force.support.Router;
import app.layout.force.support.RouterGraphListener;

class ConnectorStage implements LayoutStage {
	private final ConnectorLayout connectorLayout;

	ConnectorStage(ConnectorLayout connectorLayout) {
		this.connectorLayout = connectorLayout;
	}

	public void layout(LayoutContext context, LayoutData data) {
		// The router must be stored first, because the following lines read it back through
		// getRouter. Each run replaces any router stored by an earlier run.
		ConnectorLayout.setRouter(this.connectorLayout, new Router(ConnectorLayout.getSettings(this.connectorLayout), ConnectorLayout.getSettings(this.connectorLayout), new RouteCallback(this, data)));
		ConnectorLayout.getRouter(this.connectorLayout).attach(data.getGraph());
		ConnectorLayout.setRouterListener(this.connectorLayout, new RouterGraphListener(ConnectorLayout.getRouter(this.connectorLayout)));
		data.getGraph().addGraphListener(ConnectorLayout.getRouterListener(this.connectorLayout));
		data.getGraph().addDataProvider(ConnectorLayout.ROUTER_KEY, new RouteDataProvider(this));
		data.addFinishHandler(new RouterCleanup(this));
	}

	/**
	 * Static accessor that gives code holding only the stage a way to reach its ConnectorLayout.
	 */
	static ConnectorLayout getConnectorLayout(ConnectorStage stage) {
		return stage.connectorLayout;
	}
}

/*
 * Answers each edge lookup fresh by asking the router of the stage's connector layout for that
 * edge's route, so it reflects the router's current state.
 */
package app.layout.force;

import app.base.Edge;
import app.util.DataProviderAdapter;

/**
 * Answers an edge's route from the connector's router.
 */
class RouteDataProvider extends DataProviderAdapter {
	private final ConnectorStage stage;

	RouteDataProvider(ConnectorStage stage) {
		this.stage = stage;
	}

	public Object get(Object edge) {
		return ConnectorLayout.getRouter(ConnectorStage.getConnectorLayout(this.stage)).getRoute((Edge) edge);
	}
}

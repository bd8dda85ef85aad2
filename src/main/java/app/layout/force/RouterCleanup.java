package app.layout.force;

/**
 * Ends the connector's run: removes the listener and the route provider and detaches the router.
 */
class RouterCleanup implements LayoutStage {
	private final ConnectorStage stage;

	RouterCleanup(ConnectorStage stage) {
		this.stage = stage;
	}

	public void layout(LayoutContext context, LayoutData data) {
		ConnectorLayout connector = ConnectorStage.getConnectorLayout(this.stage);
		data.getGraph().removeGraphListener(ConnectorLayout.getRouterListener(connector));
		data.getGraph().removeDataProvider(ConnectorLayout.ROUTER_KEY);
		ConnectorLayout.getRouter(connector).detach();
	}
}

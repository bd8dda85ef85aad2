package app.layout.force;

import app.base.Node;

/**
 * Tells the router where the particles are.
 */
public class RouteCallback {
	private final LayoutData data;

	RouteCallback(ConnectorStage stage, LayoutData data) {
		this.data = data;
	}

	/**
	 * The position of the node's particle.
	 */
	public Vector3 getPosition(Node node) {
		return this.data.getParticle(node).getPosition();
	}
}

// Stand-in for the connector router's graph listener: it tells the router about added and
// removed edges.
package app.layout.force.support;

import app.base.Edge;
import app.base.GraphListener;

public class RouterGraphListener implements GraphListener {
	private final Router router;

	public RouterGraphListener(Router router) {
		this.router = router;
	}

	public void graphChanged(int type, Object element) {
		if (type == EDGE_CREATED) {
			this.router.addEdge((Edge) element);
		} else if (type == EDGE_REMOVED) {
			this.router.removeEdge((Edge) element);
		}
	}
}

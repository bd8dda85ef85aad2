/*
 * Checks that a ConnectorLayout on a ForceLayouter provides edge routes while the layout runs, and
 * only then. A listener reads the router provider on each update and keeps every route it sees.
 * After the run, the test checks that the provider has been removed and that the router no longer
 * answers for old or new edges.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.base.Edge;
import app.base.Node;
import app.geom.Point;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConnectorLayoutTest {
	@Test
	public void routesEdgesDuringRunOnly() {
		final LayoutGraph graph = new LayoutGraph();
		final Node a = graph.createNode();
		final Node b = graph.createNode();
		graph.setCenter(b, 200, 0);
		final Edge edge = graph.createEdge(a, b);
		final ForceLayouter layouter = new ForceLayouter();
		ConnectorLayout connector = new ConnectorLayout();
		layouter.setConnectorLayout(connector);
		final List<Object> routes = new ArrayList<Object>();
		layouter.addLayoutListener(new LayoutListener() {
			public void onUpdate(LayoutEvent event) {
				// The route comes from the provider the connector registers on the graph for the
				// length of the run.
				List route = (List) graph.getDataProvider(ConnectorLayout.ROUTER_KEY).get(edge);
				// On each update, the route starts at the source particle's current x, so routes
				// follow the particles as they move.
				assertEquals(layouter.getParticle(a).getX(), ((Point) route.get(0)).getX(), 0);
				routes.add(route);
			}
		});
		layouter.doLayout(graph);
		// The last route seen ends at the target particle's x.
		assertEquals(layouter.getParticle(edge.target()).getX(), ((Point) ((List) routes.get(routes.size() - 1)).get(1)).getX(), 0);
		assertNull(graph.getDataProvider(ConnectorLayout.ROUTER_KEY));
		// Detached, and no longer told of new edges.
		assertNull(ConnectorLayout.getRouter(connector).getRoute(edge));
		// An edge created after the run gets no route.
		assertNull(ConnectorLayout.getRouter(connector).getRoute(graph.createEdge(b, a)));
	}
}

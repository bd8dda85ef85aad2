package app.layout.balloon;

import app.base.ElementSet;
import app.core.ElementList;
import app.core.MovementList;
import app.core.SelectionRegion;
import app.core.routing.EdgeRouter;
import app.core.tasks.LayoutTask;
import app.core.values.DoubleValue;
import app.options.LayoutOptions;
import app.table.LayoutGraph;
import app.table.StateUtils;

/**
 * Layout provider that runs the configured {@link EdgeRouter}, optionally restricted to the current selection and
 * optionally allowed to move nodes.
 */
public class OrganicLayoutProvider extends AbstractLayoutProvider
{

	protected static final String EDGE_ROUTER_KEY = "ORGANIC_EDGE_ROUTER";

	protected static final String LAYOUT_OPTIONS_KEY = "LAYOUT_OPTIONS";
	protected static final String SELECTION_ONLY_KEY = "SELECTION_ONLY";
	protected static final String MINIMAL_NODE_DISTANCE_KEY = "MINIMAL_NODE_DISTANCE";
	protected static final String USE_BENDS_KEY = "USE_BENDS";
	protected static final String ROUTE_ONLY_NECESSARY_KEY = "ROUTE_ONLY_NECESSARY";
	protected static final String ALLOW_MOVING_NODES_KEY = "ALLOW_MOVING_NODES";

	public OrganicLayoutProvider() {
		super(EDGE_ROUTER_KEY);
	}

	/**
	 * Overridden to create some default options created from a new router instance.
	 */
	@Override
	protected LayoutOptions createLayoutOptions() {
		LayoutOptions result = new LayoutOptions(this.getModuleName());
		EdgeRouter router = new EdgeRouter();
		result.useSection(LAYOUT_OPTIONS_KEY);
		result.addBool(SELECTION_ONLY_KEY, false);
		// The router's default distance is truncated to int, and the option accepts 10 to 300.
		result.addInt(MINIMAL_NODE_DISTANCE_KEY, (int) router.getNodeDistance(), 10, 300);
		result.addBool(USE_BENDS_KEY, router.useBends());
		// The option is the inverse of the router flag: checked means only necessary edges are
		// routed. applyLayoutSettings negates it back.
		result.addBool(ROUTE_ONLY_NECESSARY_KEY, !router.routeAllEdges());
		result.addBool(ALLOW_MOVING_NODES_KEY, false);
		return result;
	}

	/**
	 * Creates a new {@link ElementList} with the configured {@link EdgeRouter} and runs it as a layout task.
	 */
	@Override
	protected void doLayout() {
		final EdgeRouter router = new EdgeRouter();
		final LayoutOptions options = this.getLayoutOptions();
		// This must run before the useBends check below, which reads the value just copied from
		// the options.
		applyLayoutSettings(router, options);

		final ElementList elements = new ElementList();
		if (options.getBool(ALLOW_MOVING_NODES_KEY)) {
			final MovementList movements = new MovementList();
			movements.add(router.getMovement());
			movements.add(new DoubleValue(0.0));
			elements.add(movements);
		}
		if (router.useBends()) {
			final SelectionRegion validator = new SelectionRegion();
			validator.setSelectionKey(EdgeRouter.SELECTION_KEY);
			validator.setSelectionOnly(options.getBool(SELECTION_ONLY_KEY));
			validator.setRouter(router);
			elements.add(validator);
			// When the flag is off, the router reaches the list only as the validator's router,
			// not as its own element.
			if (LayoutFlags.routeAfterBends)
				elements.add(router);
		} else
			elements.add(router);

		
		final LayoutGraph graph = this.getLayoutGraph();
		this.saveSelectionState(graph, options);
		// The finally block puts back the stashed selection keys even when the task throws, so the
		// graph never keeps this run's selection overrides.
		try{
			this.launchLayouter(new LayoutTask(elements));
		} finally{
			this.restoreSelectionState(graph, options);	
		}		
	}

	/** Registers the current selection under the region and router selection keys, if restricted to the selection. */
	protected void saveSelectionState(LayoutGraph graph, LayoutOptions options) {
		if (options.getBool(SELECTION_ONLY_KEY)) {
			// One copied selection is registered under both keys, so the region and the router see
			// the same elements.
			final ElementSet selection = StateUtils.copyState(graph);
			stashRegion(graph, SelectionRegion.SELECTION_KEY);
			graph.addDataProvider(SelectionRegion.SELECTION_KEY, selection);
			
			stashRegion(graph, EdgeRouter.SELECTION_KEY);
			graph.addDataProvider(EdgeRouter.SELECTION_KEY, selection);
		}
	}

	/** Restores the previous values of the selection keys, in reverse order. */
	protected void restoreSelectionState(LayoutGraph graph, LayoutOptions options) {
		if (options.getBool(SELECTION_ONLY_KEY)) {
			restoreRegion(graph, EdgeRouter.SELECTION_KEY);
			restoreRegion(graph, SelectionRegion.SELECTION_KEY);
		}
	}

	/** Sets the configured option values to the given {@link EdgeRouter}. */
	protected void applyLayoutSettings(EdgeRouter router, LayoutOptions options) {
		router.setNodeDistance(options.getInt(MINIMAL_NODE_DISTANCE_KEY));
		router.setUseBends(options.getBool(USE_BENDS_KEY));
		router.setRouteAllEdges(!options.getBool(ROUTE_ONLY_NECESSARY_KEY));
	}
}

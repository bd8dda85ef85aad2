package app.util;

import app.base.DataProvider;
import app.base.Graph;
import app.core.LayoutContext;

/**
 * Registers a provider under KEY for a while and puts the earlier one back.
 */
public class DataProviderSwap {
	/**
	 * The key of the port constraints.
	 */
	public static final Object KEY = new Object();

	private final Graph graph;
	private DataProvider saved;

	public DataProviderSwap(LayoutContext context) {
		this.graph = context.getGraph();
	}

	public void register(DataProvider provider) {
		this.saved = this.graph.getDataProvider(KEY);
		this.graph.addDataProvider(KEY, provider);
	}

	/**
	 * Puts back the provider registered before, or removes the key when there was none.
	 */
	public void restore() {
		this.graph.addDataProvider(KEY, this.saved);
	}
}

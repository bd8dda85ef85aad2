/*
 * Checks that UngroupedFilter answers true only for a node that is not created as a group node and
 * is not picked by the given data provider. The group g fails, the marked child fails, and the
 * plain child of the same group passes.
 */
package app.layout.force;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.Node;
import app.layout.grouping.Grouping;
import app.util.DataProviderAdapter;

import org.junit.Test;

public class UngroupedFilterTest {
	@Test
	public void passesOnlyNonGroupNodesOutsideTheSubset() {
		GroupLayoutTest.Grouped graph = new GroupLayoutTest.Grouped();
		Node g = graph.node(null, true, 0, 0, 60, 60);
		final Node marked = graph.node(g, false, 0, 0, 30, 30);
		Node plain = graph.node(g, false, 100, 0, 30, 30);
		UngroupedFilter filter = new UngroupedFilter(new Grouping(graph), new DataProviderAdapter() {
			public Object get(Object n) {
				return n == marked;
			}
		});
		assertFalse(filter.getBool(g));
		assertFalse(filter.getBool(marked));
		assertTrue(filter.getBool(plain));
	}
}

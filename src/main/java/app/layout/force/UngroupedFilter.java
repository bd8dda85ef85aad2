package app.layout.force;

import app.base.Node;
import app.base.DataProvider;
import app.layout.grouping.Grouping;

/**
 * Node filter that returns true for non-group nodes not in the node subset.
 */
class UngroupedFilter extends app.util.DataProviderAdapter {
    /** The grouping structure. */
    private final Grouping grouping;

    /** The node subset. */
    private final DataProvider nodeSubset;

    /**
     * Constructs an UngroupedFilter.
     *
     * @param grouping the grouping
     * @param nodeSubset the subset of nodes
     */
    UngroupedFilter(final Grouping grouping, final DataProvider nodeSubset) {
        super();

        this.grouping = grouping;
        this.nodeSubset = nodeSubset;
    }

    /**
     * Returns true for non-group nodes not in the subset.
     *
     * @param obj the object to test
     * @return true if obj is not a group node and not in nodeSubset
     */
    public boolean getBool(final Object obj) {
        final Node n = (Node) obj;
        // Passes only nodes that are neither groups nor marked true in nodeSubset. obj must be a
        // Node, or the cast throws.
        return !(this.grouping.isGroupNode(n) || this.nodeSubset.getBool(obj));
    }
}

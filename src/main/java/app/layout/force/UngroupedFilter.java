package app.layout.force;

import b.a.t;
import b.a.u;
import b.c.l.E;

/**
 * Node filter that returns true for non-group nodes not in the node subset.
 */
class UngroupedFilter extends b.j.aa {
    /** The grouping structure. */
    private final E grouping;

    /** The node subset. */
    private final u nodeSubset;

    /**
     * Constructs an UngroupedFilter.
     *
     * @param grouping the grouping
     * @param nodeSubset the subset of nodes
     */
    UngroupedFilter(final E grouping, final u nodeSubset) {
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
        final t n = (t) obj;
        // Passes only nodes that are neither groups nor marked true in nodeSubset. obj must be a
        // t, or the cast throws.
        return !(this.grouping.g(n) || this.nodeSubset.getBool(obj));
    }
}

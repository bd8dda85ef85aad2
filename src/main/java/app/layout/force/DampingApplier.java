package app.layout.force;

import app.base.NodeCursor;
import app.base.Node;
import app.base.DataProvider;
import app.layout.LayoutGraph;

/**
 * Scales the mobility of each node by one minus its damping value.
 */
class DampingApplier implements LayoutStage {
    /**
     * Constructs a DampingApplier.
     */
    DampingApplier() {
        super();
    }

    /**
     * Applies damping to node movement, if the graph provides damping values.
     *
     * @param context the layout context
     * @param data the layout data
     */
    public void layout(final LayoutContext context, final LayoutData data) {
        final LayoutGraph graph = data.getGraph();
        final DataProvider damping = graph.getDataProvider(NodeKeys.DAMPING);
        // Without a damping map, mobilities are left as they are.
        if (damping == null) {
            return;
        }
        for (final NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            final Node n = nodes.node();
            final NodeInfo params = data.getNodeInfo(n);
            // Recomputed from the base mobility on every pass, so damping never compounds. Damping
            // 0.25 leaves 75% of base, and damping 1 stops the node.
            params.setMobility(params.getBaseMobility() * (1.0 - damping.getDouble(n)));
        }
    }
}

package app.layout.force;

import b.a.E;
import b.a.t;
import b.a.u;
import app.core.an;

/**
 * Scales the mobility of each node by one minus its damping value.
 */
class DampingApplier implements Stage {
    /**
     * Constructs a DampingApplier.
     */
    DampingApplier() {
        super();
    }

    /**
     * Applies damping to node movement, if the graph provides damping values.
     *
     * @param forceModel the force model
     * @param context the force context
     */
    public void apply(final Simulation forceModel, final SimulationContext context) {
        final an nlayout = context.getGraph();
        final u fx_damp = nlayout.b(NodeKeys.DAMPING);
        // Without a damping map, mobilities are left as they are.
        if (fx_damp == null) {
            return;
        }
        for (final E nodes = nlayout.m(); nodes.f(); nodes.e()) {
            final t n = nodes.a_4();
            final NodeParameters params = context.getParameters(n);
            // Recomputed from the base mobility on every pass, so damping never compounds. Damping
            // 0.25 leaves 75% of base, and damping 1 stops the node.
            params.setMobility(params.getBaseMobility() * (1.0 - fx_damp.getDouble(n)));
        }
    }
}

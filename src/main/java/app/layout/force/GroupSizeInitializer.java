package app.layout.force;

import b.a.L;
import b.a.N;
import b.a.t;
import app.core.an;
import b.c.l.E;

/**
 * Builds the grouping of the graph, links nodes to their parent groups and sets the initial
 * radii of group nodes from the sizes and extent of their children.
 */
final class GroupSizeInitializer implements Stage {
    private final StageFactory outer;

    GroupSizeInitializer(final StageFactory outer) {
        super();

        this.outer = outer;
    }

    public void apply(final Simulation forceModel, final SimulationContext context) {
        // Cleared first, so a graph without grouping leaves both fields null and later stages see
        // no groups.
        this.outer.graph = null;
        this.outer.nodes = null;

        final an nlayout = context.getGraph();
        if (E.a(nlayout)) {
            final E grouping = new E(nlayout);
            this.outer.graph = grouping;

            for (final b.a.E nodes = nlayout.m(); nodes.f(); nodes.e()) {
                final t node = nodes.a_4();
                final NodeParameters params = context.getParameters(node);
                if (grouping.g(node)) {
                    params.setGroup(true);
                }
                // Nodes directly under the root d() get no parent body.
                if (grouping.c(node) != grouping.d()) {
                    params.setParent(context.getBody(grouping.c(node)));
                }
            }

            this.outer.nodes = grouping.h(grouping.d());

            // The midpoint of the simulation's size range, e.g. 10 and 30 give 20.
            final double baseSize = 0.5 * forceModel.getMinSize() + 0.5 * forceModel.getMaxSize();

            for (N e = this.outer.nodes.c(); e != null; e = e.b()) {
                final t node = (t) e.c();
                // Fixed groups keep their radii.
                if (grouping.g(node) && !context.getBody(node).isFixed()) {
                    double totalSubAreaRestored = 0.0;

                    final L g = grouping.d(node);

                    double bmin_x = Double.MAX_VALUE;
                    double bmin_y = Double.MAX_VALUE;
                    double bmin_z = Double.MAX_VALUE;
                    double bmax_x = -Double.MAX_VALUE;
                    double bmax_y = -Double.MAX_VALUE;
                    double bmax_z = -Double.MAX_VALUE;

                    for (N sub = g.g(); sub != null; sub = sub.a()) {
                        final t n = (t) sub.c();
                        final Body b = context.getBody(n);

                        // Each child adds 3r².
                        final double part = b.getRadius() * b.getRadius() * 3.0;
                        totalSubAreaRestored += part;

                        final double x = b.getX();
                        final double y = b.getY();
                        final double z = b.getZ();
                        final double r = b.getRadius();

                        bmin_x = Math.min(bmin_x, x - r);
                        bmax_x = Math.max(bmax_x, x + r);
                        bmin_y = Math.min(bmin_y, y - r);
                        bmax_y = Math.max(bmax_y, y + r);
                        bmin_z = Math.min(bmin_z, z - r);
                        bmax_z = Math.max(bmax_z, z + r);
                    }

                    // The +1 keeps a childless group from dividing by zero. For example, 4
                    // children of radius 10 with baseSize 20: total 1200, start √240 ≈ 15.5, hd ≈
                    // 33.5, ad ≈ 33.5, minRadius ≈ 53.5, preferred radius ≈ 48.1.
                    final double startRadius = Math.sqrt(totalSubAreaRestored / (g.size() + 1));
                    final double hd = startRadius + 0.9 * baseSize;
                    final double ad = 0.5 * Math.sqrt(hd * hd * g.size());
                    final double minRadius = ad + baseSize;

                    final NodeParameters params = context.getParameters(node);
                    params.setPreferredRadius(minRadius * 0.9);

                    // Same floor and extent as GroupSizeAdjuster, but set without smoothing, so
                    // its blending starts from this value.
                    double newMinRadius = 50.0;
                    newMinRadius = Math.max(newMinRadius, (bmax_x - bmin_x) / 2.0);
                    newMinRadius = Math.max(newMinRadius, (bmax_y - bmin_y) / 2.0);
                    newMinRadius = Math.max(newMinRadius, (bmax_z - bmin_z) / 2.0);
                    params.setMinRadius(newMinRadius);
                }
            }
        }
    }
}

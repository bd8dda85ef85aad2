/*
 * Pulls each group node's body towards every one of its child bodies. It uses the grouping stored
 * on the StageFactory, which GroupSizeInitializer sets and which stays null on an ungrouped graph.
 * Non-group nodes, and all nodes when there is no grouping, get nothing. Each child adds its own
 * term through addForce.
 */
package app.layout.force;

import app.base.ListCell;
import app.base.Node;
import app.layout.grouping.Grouping;

final class GroupAttraction implements Force {
    private final StageFactory outer;

    GroupAttraction(final StageFactory outer) {
        super();

        this.outer = outer;
    }

    public Vector3 compute(final Particle b, final LayoutContext context, final MutableVector acc) {
        final Grouping grouping = this.outer.grouping;
        final Node node = b.getNode();
        if (grouping != null && grouping.isGroupNode(node)) {
            final Vector3 pos = b.getPosition();
            final ParticleSet bodies = context.getParticles();

            final double radius = b.getRadius();
            for (ListCell cell = grouping.getChildren(node).firstCell(); cell != null; cell = cell.succ()) {
                final Node child = (Node) cell.getInfo();
                final Particle opart = bodies.getParticle(child);
                final Vector3 opos = opart.getPosition();

                final double dx = opos.getX() - pos.getX();
                final double dy = opos.getY() - pos.getY();
                final double dz = opos.getZ() - pos.getZ();

                final double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Children within 0.001 of the group's position are skipped, so no direction is
                // taken from a near-zero offset.
                if (dist < 0.001) {
                    continue;
                }

                // With the local exponent of 1, the pull is the offset divided by the group's
                // radius. For example, a child 100 away from a group of radius 50 adds a vector of
                // length 2.
                int exponent = 1;

                double _radius = radius;
                if (_radius == 0.0) {
                    _radius = 0.001;
                }
                double scalar = 0.0;
                switch (exponent) {
                    case 1:
                        scalar = 1.0 / _radius;
                        break;
                    case 2:
                        scalar = dist / (_radius * _radius);
                        break;
                    default:
                        scalar = ForceMath.pow(dist / _radius, exponent) / dist;
                        break;
                }

                acc.addForce(scalar * dx, scalar * dy, scalar * dz);
            }
        }
        return acc;
    }
}

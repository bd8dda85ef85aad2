package app.layout.force;

import app.base.NodeList;
import app.base.ListCell;
import app.base.Node;
import app.layout.grouping.Grouping;

/**
 * Adapts the minimum radius of group nodes to the extent of their children.
 */
final class GroupSizeAdjuster implements LayoutStage {
    /** The outer handler that owns this adjuster. */
    private final StageFactory outer;

    /**
     * Constructs a GroupSizeAdjuster for the given handler.
     *
     * @param outer the outer handler
     */
    GroupSizeAdjuster(final StageFactory outer) {
        // Keeps the handler so that each pass reads its current grouping and node list.
        super();

        this.outer = outer;
    }

    /**
     * For each group node that is not fixed, moves the minimum radius towards the larger of 50
     * and the largest half extent of the bounding box of its children.
     *
     * @param context the layout context
     * @param data the layout data
     */
    public void layout(final LayoutContext context, final LayoutData data) {
        final Grouping grouping = StageFactory.getGrouping(this.outer);
        if (grouping != null) {
            for (ListCell cell = StageFactory.getGroupNodes(this.outer).lastCell(); cell != null; cell = cell.pred()) {
                final Node node = (Node) cell.getInfo();
                // Fixed groups keep their radius. Without a grouping, nothing is adjusted.
                if (grouping.isGroupNode(node) && !data.getParticle(node).isFixed()) {
                    final NodeList children = grouping.getChildren(node);
                    // The bounds start inverted so that the first child sets them. A group with no
                    // children keeps them inverted, every half extent comes out as negative
                    // infinity, and the floor of 50 wins.
                    double bmin_x = Double.MAX_VALUE;
                    double bmin_y = Double.MAX_VALUE;
                    double bmin_z = Double.MAX_VALUE;
                    double bmax_x = -Double.MAX_VALUE;
                    double bmax_y = -Double.MAX_VALUE;
                    double bmax_z = -Double.MAX_VALUE;

                    for (ListCell childCell = children.firstCell(); childCell != null; childCell = childCell.succ()) {
                        final Node child = (Node) childCell.getInfo();
                        final Particle b = data.getParticle(child);

                        final double x = b.getX();
                        final double y = b.getY();
                        final double z = b.getZ();
                        final double r = b.getRadius();

                        // Each child counts as a box reaching r past its centre on every axis, so
                        // its whole radius fits inside the group.
                        bmin_x = Math.min(bmin_x, x - r);
                        bmax_x = Math.max(bmax_x, x + r);
                        bmin_y = Math.min(bmin_y, y - r);
                        bmax_y = Math.max(bmax_y, y + r);
                        bmin_z = Math.min(bmin_z, z - r);
                        bmax_z = Math.max(bmax_z, z + r);
                    }

                    final NodeInfo params = data.getNodeInfo(node);

                    final double minRadius = 50.0;

                    double newMinRadius = minRadius;
                    newMinRadius = Math.max(newMinRadius, (bmax_x - bmin_x) / 2.0);
                    newMinRadius = Math.max(newMinRadius, (bmax_y - bmin_y) / 2.0);
                    newMinRadius = Math.max(newMinRadius, (bmax_z - bmin_z) / 2.0);

                    // Smooth the minimum radius
                    final double oldMinRadius = params.getMinRadius();
                    // Blends 40% old with 60% new, e.g. old 100 and target 200 give 160, so the
                    // radius moves towards the target over several passes instead of jumping.
                    params.setMinRadius(oldMinRadius * 0.4 + newMinRadius * 0.6);
                }
            }
        }
    }
}

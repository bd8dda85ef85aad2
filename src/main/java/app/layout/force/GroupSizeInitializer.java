/*
 * Rebuilds the grouping state on the StageFactory. Both fields are cleared first, so an ungrouped
 * graph leaves them null and GroupAttraction then does nothing. For a grouped graph it marks group
 * nodes, links each node below the top level to its parent's particle and stores the root's
 * descendants. It then sizes every unfixed group from its children's current radii and positions.
 * The preferred radius comes from the children's squared radii and the context's edge length and
 * spacing, and the minimum radius covers the children's bounding box.
 */
package app.layout.force;

import app.base.NodeList;
import app.base.ListCell;
import app.base.Node;
import app.base.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

/**
 * Builds the grouping of the graph, links nodes to their parent groups and sets the initial
 * radii of group nodes from the sizes and extent of their children.
 */
final class GroupSizeInitializer implements LayoutStage {
    private final StageFactory outer;

    GroupSizeInitializer(final StageFactory outer) {
        super();

        this.outer = outer;
    }

    public void layout(final LayoutContext context, final LayoutData data) {
        // Clearing both fields first keeps grouping data from an earlier call from surviving into
        // an ungrouped graph.
        this.outer.grouping = null;
        this.outer.groupNodes = null;

        final LayoutGraph graph = data.getGraph();
        if (Grouping.isGrouped(graph)) {
            final Grouping grouping = new Grouping(graph);
            this.outer.grouping = grouping;

            for (final NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                final Node node = nodes.node();
                final NodeInfo params = data.getNodeInfo(node);
                if (grouping.isGroupNode(node)) {
                    params.setGroup(true);
                }
                // Nodes directly under the root getRoot() get no parent body.
                if (grouping.getParent(node) != grouping.getRoot()) {
                    params.setParent(data.getParticle(grouping.getParent(node)));
                }
            }

            this.outer.groupNodes = grouping.getDescendants(grouping.getRoot());

            // The midpoint of the edge length and the spacing, e.g. 40 and 20 give 30.
            final double baseSize = 0.5 * context.getEdgeLength() + 0.5 * context.getSpacing();

            // The list is walked from the last cell back to the first, the same order
            // GroupSizeAdjuster uses.
            for (ListCell cell = this.outer.groupNodes.lastCell(); cell != null; cell = cell.pred()) {
                final Node node = (Node) cell.getInfo();
                // Fixed groups keep whatever preferred and minimum radius they already had.
                if (grouping.isGroupNode(node) && !data.getParticle(node).isFixed()) {
                    double sumSquares = 0.0;

                    final NodeList children = grouping.getChildren(node);

                    double bmin_x = Double.MAX_VALUE;
                    double bmin_y = Double.MAX_VALUE;
                    double bmin_z = Double.MAX_VALUE;
                    double bmax_x = -Double.MAX_VALUE;
                    double bmax_y = -Double.MAX_VALUE;
                    double bmax_z = -Double.MAX_VALUE;

                    for (ListCell childCell = children.firstCell(); childCell != null; childCell = childCell.succ()) {
                        final Node child = (Node) childCell.getInfo();
                        final Particle b = data.getParticle(child);

                        sumSquares += b.getRadius() * b.getRadius() * 3.0;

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
                    // children of radius 10 with baseSize 20: total 1200, start √240 ≈ 15.5, average
                    // radius ≈ 33.5, estimate ≈ 33.5, inner radius ≈ 53.5, preferred radius ≈ 48.1.
                    final double startRadius = Math.sqrt(sumSquares / (children.size() + 1));
                    final double averageRadius = startRadius + 0.9 * baseSize;
                    // A childless group gets estimate 0, so its preferred radius is 0.9 times
                    // baseSize.
                    final double estimate = 0.5 * Math.sqrt(averageRadius * averageRadius * children.size());
                    final double innerRadius = estimate + baseSize;

                    final NodeInfo params = data.getNodeInfo(node);
                    params.setPreferredRadius(innerRadius * 0.9);

                    // The minimum radius is at least 50, and otherwise half the widest side of the
                    // children's box, e.g. children spanning x from -80 to 80 give 80. With no
                    // children the box keeps its start values, the span overflows to negative
                    // infinity and 50 is kept.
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

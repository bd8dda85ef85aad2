/*
 * Layout stage that prepares group data on the shared StageFactory. For a grouped graph it builds
 * a Grouping, marks group nodes, and links each node's info to its parent group's particle. It
 * then stores the root's descendants as the factory's group list and walks that list backwards.
 * Each movable group is sized from its children: a preferred radius from their radii and a minimum
 * radius from their bounding box. The Grouping stays on the factory until LayoutCleanup disposes
 * it.
 */
package app.layout.force;

import app.base.ListCell;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

final class GroupBoundsAdjuster implements LayoutStage {
	private final StageFactory layout;

	GroupBoundsAdjuster(StageFactory layout) {
		this.layout = layout;
	}

	public void layout(LayoutContext context, LayoutData data) {
		boolean legacy = Flags.legacyMode;
		// Resets both fields first, so a graph without grouping leaves no grouping or list from an
		// earlier run.
		StageFactory.setGrouping(this.layout, null);
		StageFactory.setGroupNodes(this.layout, null);
		LayoutGraph graph = data.getGraph();
		if (Grouping.isGrouped(graph)) {
			StageFactory.setGrouping(this.layout, new Grouping(graph));
			NodeCursor cursor = graph.nodes();

			StageFactory target;
			while (true) {
				if (cursor.ok()) {
					Node node = cursor.node();
					NodeInfo info = data.getNodeInfo(node);
					target = this.layout;
					if (legacy) {
						break;
					}

					if (StageFactory.getGrouping(this.layout).isGroupNode(node)) {
						info.setGroup(true);
					}

					// Top-level nodes get no parent particle.
					if (StageFactory.getGrouping(this.layout).getParent(node) != StageFactory.getGrouping(this.layout).getRoot()) {
						info.setParent(data.getParticle(StageFactory.getGrouping(this.layout).getParent(node)));
					}

					cursor.next();
					if (!legacy) {
						continue;
					}
				}

				target = this.layout;
				break;
			}

			// The sizing loop below reads this list from its last cell toward its first.
			StageFactory.setGroupNodes(target, StageFactory.getGrouping(this.layout).getDescendants(StageFactory.getGrouping(this.layout).getRoot()));
			// Extra room per group: half the edge length plus half the spacing; for example, 40
			// and 20 give 30.
			double spacing = context.getEdgeLength() * 0.5D + context.getSpacing() * 0.5D;
			ListCell cell = StageFactory.getGroupNodes(this.layout).lastCell();

			while (cell != null) {
				Node group = (Node) cell.getInfo();
				groupCheck:
				{
					// sizes each movable group from the extent of its children
					if (StageFactory.getGrouping(this.layout).isGroupNode(group) && !data.getParticle(group).isFixed()) {
						double sumSquares = 0.0D;
						NodeList children = StageFactory.getGrouping(this.layout).getChildren(group);
						double minX = Double.MAX_VALUE;
						double minY = Double.MAX_VALUE;
						double minZ = Double.MAX_VALUE;
						double maxX = -Double.MAX_VALUE;
						double maxY = -Double.MAX_VALUE;
						double maxZ = -Double.MAX_VALUE;
						ListCell childCell = children.firstCell();

						while (childCell != null) {
							Particle particle = data.getParticle((Node) childCell.getInfo());
							double radius = particle.getRadius();
							// Each child adds 3r^2, the sum of squared radii over its three axes.
							sumSquares += radius * radius * 3.0D;
							double x = particle.getX();
							double y = particle.getY();
							double z = particle.getZ();
							radius = particle.getRadius();
							minX = Math.min(minX, x - radius);
							maxX = Math.max(maxX, x + radius);
							minY = Math.min(minY, y - radius);
							maxY = Math.max(maxY, y + radius);
							minZ = Math.min(minZ, z - radius);
							maxZ = Math.max(maxZ, z + radius);
							childCell = childCell.succ();
							if (legacy) {
								break groupCheck;
							}

							if (legacy) {
								break;
							}
						}

						// Dividing by size + 1 keeps a childless group defined. For example, two
						// children of radius 10 with spacing 30 give sumSquares 600 and
						// averageRadius sqrt(200) + 27 ≈ 41.1. The estimate is sqrt(41.1^2 * 2) *
						// 0.5 ≈ 29.1, the inner radius ≈ 59.1 and the preferred radius ≈ 53.2.
						double averageRadius = Math.sqrt(sumSquares / (children.size() + 1)) + spacing * 0.9D;
						double estimate = Math.sqrt(averageRadius * averageRadius * children.size()) * 0.5D;
						double innerRadius = estimate + spacing;
						NodeInfo info = data.getNodeInfo(group);
						info.setPreferredRadius(innerRadius * 0.9D);
						double halfWidth = (maxX - minX) / 2.0D;
						double halfHeight = (maxY - minY) / 2.0D;
						double halfDepth = (maxZ - minZ) / 2.0D;
						// The minimum radius is half the largest extent of the children's spheres,
						// but at least 50. With no children the extents are negative infinity, so
						// 50 is used.
						info.setMinRadius(Math.max(50.0D, Math.max(Math.max(halfWidth, halfHeight), halfDepth)));
					}

					cell = cell.pred();
				}

				if (legacy) {
					break;
				}
			}
		}

	}
}

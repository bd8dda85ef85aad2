/*
 * Layout stage that turns each enabled group node of a grouped graph into shape forces: an inner
 * rectangle force that contains the group's content and a hard rounded-rectangle repulsor around
 * the group. A second pass appends each enabled group's repulsor to the content force list of its
 * nearest enabled ancestor. A third pass maps every remaining node to the list of its nearest
 * enabled ancestor, or to the top-level repulsors. A fourth pass sets preferred lengths for edges
 * between grouped nodes. The map is wrapped in a MapForceSource and registered with the
 * RepulsionManager, and cleanup undoes both steps.
 */
package app.layout.force;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeIndex;
import app.geom.Insets;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.layout.grouping.GroupingKeys;
import app.util.DataProviders;

import java.util.ArrayList;

class EdgeLabelStage implements LayoutStage {
	private final RepulsionManager manager;
	/**
	 * Maps each node that is not an enabled group to its list of ShapeForce objects. It outlives
	 * layout so that cleanup can dispose it.
	 */
	private NodeIndex forceMap;
	/**
	 * Registered with the manager in layout and removed from it in cleanup.
	 */
	private MapForceSource forceSource;

	EdgeLabelStage(RepulsionManager manager) {
		this.manager = manager;
	}

	/**
	 * Without a GROUP_FORCES provider, every group counts as enabled.
	 */
	private DataProvider getEnabledProvider(LayoutGraph graph) {
		DataProvider provider = graph.getDataProvider(LayoutKeys.GROUP_FORCES);
		if (provider == null) {
			provider = DataProviders.constant(Boolean.TRUE);
		}

		return provider;
	}

	public void layout(LayoutContext context, LayoutData data) {
		boolean legacy = Flags.legacyMode;
		LayoutGraph graph = data.getGraph();
		// A flat graph gets no group forces, and this run sets neither forceMap nor forceSource.
		if (!Grouping.isFlat(graph)) {
			DataProvider insetsProvider = graph.getDataProvider(GroupingKeys.INSETS);
			this.forceMap = graph.createNodeMap();
			Grouping grouping = new Grouping(graph);
			NodeIndex innerForces = graph.createNodeMap();
			NodeIndex outerForces = graph.createNodeMap();
			ArrayList rootForces = new ArrayList();
			// Used when there is no INSETS provider, or when the provider yields no Insets for a
			// node.
			Insets defaultInsets = new Insets(5.0D, 5.0D, 5.0D, 5.0D);
			DataProvider enabled = this.getEnabledProvider(graph);
			int groupCount = 0;
			NodeCursor cursor = graph.nodes();

			// every enabled group gets a containing force for its content and a repelling force around it
			boolean proceed;
			while (true) {
				if (cursor.ok()) {
					Node node = cursor.node();
					proceed = grouping.isGroupNode(node);
					if (legacy) {
						break;
					}

					if (proceed && enabled.getBool(node)) {
						++groupCount;
						Insets insets = defaultInsets;
						if (insetsProvider != null) {
							Insets custom = Insets.from(insetsProvider.get(node));
							if (custom != null) {
								insets = custom;
							}
						}

						// The content rectangle is the group bounds shrunk by the insets. For
						// example, a 100 x 60 group with 5-unit insets gives a 90 x 50 rectangle
						// and a margin of min(90, 50) / 10 = 5.
						double x = graph.getX(node) + insets.left;
						double y = graph.getY(node) + insets.top;
						double width = graph.getWidth(node) - insets.left - insets.right;
						double height = graph.getHeight(node) - insets.top - insets.bottom;
						double margin = Math.min(width, height) / 10.0D;
						// Each content list starts with only this containing force. Repulsors of
						// nested groups are appended in the second pass.
						ShapeForce inner = new ShapeForce(new RectangleAttractor(x, y, width, height, margin), ShapeForce.CONTAIN, 0.0D, 1.0D);
						inner.setStrength(10.0D);
						ArrayList forces = new ArrayList(1);
						forces.add(inner);
						innerForces.set(node, forces);
						// The repulsor covers the full group bounds grown by the margin on each
						// side.
						ShapeForce outer = new ShapeForce(new RoundedRectangleRepulsor(graph.getX(node) - margin, graph.getY(node) - margin, graph.getWidth(node) + 2.0D * margin, graph.getHeight(node) + 2.0D * margin, margin), ShapeForce.REPEL, 0.0D, 1.0D);
						outer.setBoundary(ShapeForce.HARD);
						outer.setStrength(10.0D);
						// Only the repulsors of top-level groups go into rootForces, which nodes
						// without an enabled ancestor receive.
						if (grouping.getParent(node) == grouping.getRoot()) {
							rootForces.add(outer);
						}

						outerForces.set(node, outer);
						data.getNodeInfo(node).setStiffness(1.0D);
						data.getNodeInfo(node).setFixedShape(true);
					}

					cursor.next();
					if (!legacy) {
						continue;
					}
				}

				// The later passes run only if at least one enabled group was found.
				proceed = groupCount > 0;
				break;
			}

			// a nested group is repelled inside its nearest enabled ancestor
			label2:
			{
				if (proceed) {
					cursor = graph.nodes();

					label3:
					while (true) {
						boolean valid = cursor.ok();

						label4:
						while (valid) {
							Node node = cursor.node();
							proceed = grouping.isGroupNode(node);
							if (legacy) {
								break label2;
							}

							if (proceed && enabled.getBool(node)) {
								// Climbs the parents, skipping disabled groups, until it reaches
								// an enabled group or the root.
								Node ancestor = grouping.getParent(node);

								while (ancestor != grouping.getRoot()) {
									valid = enabled.getBool(ancestor);
									if (legacy) {
										continue label4;
									}

									if (valid) {
										break;
									}

									ancestor = grouping.getParent(ancestor);
									if (legacy) {
										break;
									}
								}

								// The child's repulsor joins the ancestor's content list, so the
								// nodes that share that list are kept out of the child group.
								// Top-level groups were already put in rootForces.
								if (ancestor != grouping.getRoot()) {
									((ArrayList) innerForces.get(ancestor)).add(outerForces.get(node));
								}
							}

							cursor.next();
							if (legacy) {
								break;
							}

							continue label3;
						}

						break;
					}
				}

				proceed = groupCount > 0;
			}

			if (proceed) {
				cursor = graph.nodes();

				label6:
				while (true) {
					boolean valid = cursor.ok();

					label7:
					while (true) {
						if (valid) {
							Node node = cursor.node();
							NodeInfo info = data.getNodeInfo(node);
							if (legacy) {
								return;
							}

							// Nodes whose info marks them as an enabled group get no entry. All
							// other nodes, including disabled groups, are mapped to a force list.
							if (!info.isGroup() || !enabled.getBool(node)) {
								Node ancestor = grouping.getParent(node);

								while (ancestor != grouping.getRoot()) {
									valid = enabled.getBool(ancestor);
									if (legacy) {
										continue label7;
									}

									if (valid) {
										break;
									}

									ancestor = grouping.getParent(ancestor);
									if (legacy) {
										break;
									}
								}

								if (ancestor != grouping.getRoot()) {
									// The node shares the ancestor's list, so it is held inside
									// that group's content rectangle and pushed away from the
									// nested repulsors listed there.
									this.forceMap.set(node, innerForces.get(ancestor));
									if (legacy) {
										this.forceMap.set(node, rootForces);
									}
								} else {
									// A node with no enabled ancestor only feels the repulsors of
									// top-level groups.
									this.forceMap.set(node, rootForces);
								}
							}

							cursor.next();
							if (!legacy) {
								break;
							}
						}

						EdgeCursor edges = graph.edges();

						while (edges.ok()) {
							Edge edge = edges.edge();
							if (legacy) {
								grouping.dispose();
								return;
							}

							lengthCheck:
							{
								if (!grouping.isGroupEdge(edge)) {
									Node source = edge.source();
									Node target = edge.target();
									Node sourceGroup = grouping.getParent(source);
									Node targetGroup = grouping.getParent(target);
									boolean sourceEnabled = sourceGroup != grouping.getRoot() && enabled.getBool(sourceGroup);
									boolean targetEnabled = targetGroup != grouping.getRoot() && enabled.getBool(targetGroup);
									// Between two different enabled groups, the preferred length
									// is the distance between the group centers; for example,
									// centers (0,0) and (30,40) give 50.
									if (sourceEnabled && targetEnabled && targetGroup != sourceGroup) {
										double sourceX = graph.getCenterX(sourceGroup);
										double sourceY = graph.getCenterY(sourceGroup);
										double targetX = graph.getCenterX(targetGroup);
										double targetY = graph.getCenterY(targetGroup);
										double length = Math.sqrt((targetX - sourceX) * (targetX - sourceX) + (targetY - sourceY) * (targetY - sourceY));
										data.getEdgeInfo(edge).setLength(length);
										if (!legacy) {
											break lengthCheck;
										}
									}

									// An edge from a top-level node into an enabled group gets 0.3
									// of the group's half-diagonal; a 60 x 80 group has
									// half-diagonal 50, giving 15.
									if (targetEnabled && sourceGroup == grouping.getRoot()) {
										double halfWidth = graph.getWidth(targetGroup) / 2.0D;
										double halfHeight = graph.getHeight(targetGroup) / 2.0D;
										double radius = Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
										data.getEdgeInfo(edge).setLength(radius * 0.3D);
										if (!legacy) {
											break lengthCheck;
										}
									}

									// This is the same rule with the ends swapped. An edge inside
									// one group, or one touching a disabled non-root group, keeps
									// its length.
									if (targetGroup == grouping.getRoot() && sourceEnabled) {
										double halfWidth = graph.getWidth(sourceGroup) / 2.0D;
										double halfHeight = graph.getHeight(sourceGroup) / 2.0D;
										double radius = Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
										data.getEdgeInfo(edge).setLength(radius * 0.3D);
									}
								}
							}

							edges.next();
							if (legacy) {
								break;
							}
						}

						// Registering the source adds these shape forces to the manager; cleanup
						// removes it again.
						this.forceSource = new MapForceSource(this.forceMap);
						this.manager.addForceSource(this.forceSource);
						break label6;
					}
				}
			}

			// Only the temporary maps are freed here. The list objects they held stay reachable
			// through forceMap.
			graph.disposeNodeMap(innerForces);
			graph.disposeNodeMap(outerForces);
			grouping.dispose();
		}
	}

	/**
	 * Disposes forceMap and unregisters forceSource. Nulling both makes a repeated call do
	 * nothing.
	 */
	void cleanup(LayoutData data) {
		if (this.forceMap != null) {
			data.getGraph().disposeNodeMap(this.forceMap);
			this.forceMap = null;
		}

		if (this.forceSource != null) {
			this.manager.removeForceSource(this.forceSource);
			this.forceSource = null;
		}
	}
}

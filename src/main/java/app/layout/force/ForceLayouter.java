package app.layout.force;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.ListCell;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

import java.util.ArrayList;
import java.util.List;

/**
 * The force-directed layout engine: one particle per node, moved by springs, repulsion and the
 * node force under a cooling schedule, then written back to the graph or to the host.
 */
public class ForceLayouter implements LayoutRunner, LayoutOwner {
	private static final double EDGE_LENGTH = 40.0D;
	private static final double SPACING = 20.0D;

	final RepulsionManager repulsion = new RepulsionManager();
	final DampingApplier damping = new DampingApplier();
	final CenteringForce centering = new CenteringForce();
	final SpringForce springForce = new SpringForce();
	final SpringForceModel springForceModel = new SpringForceModel();
	final StageFactory groups = new StageFactory();
	final EdgeLabelStage groupForces = new EdgeLabelStage(this.repulsion);
	final PartitionBoundaries grid = new PartitionBoundaries();
	private ConnectorLayout connector;
	private IterationSchedule schedule = new CoolingSchedule();
	private ConvergenceCheck check;
	private final List<LayoutListener> listeners = new ArrayList<LayoutListener>();
	private LayoutCallbacks callbacks;
	private GraphUpdater updater;
	private LayoutData data;
	private LayoutContext context;

	public ForceLayouter() {
	}

	public void setSchedule(IterationSchedule schedule) {
		this.schedule = schedule;
	}

	public void setConvergenceCheck(ConvergenceCheck check) {
		this.check = check;
	}

	public void addLayoutListener(LayoutListener listener) {
		this.listeners.add(listener);
	}

	public void setCallbacks(LayoutCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Routes the edges during the run; null for none.
	 */
	public void setConnectorLayout(ConnectorLayout connector) {
		this.connector = connector;
	}

	/**
	 * Removes the node at the next safe point of the run.
	 */
	public void removeNode(Node node) {
		this.updater.removeNode(node);
	}

	/**
	 * Removes the edge at the next safe point of the run.
	 */
	public void removeEdge(Edge edge) {
		this.updater.removeEdge(edge);
	}

	/**
	 * The particle of a node of the laid-out graph; for any other object the host's lookup, or null.
	 */
	public Particle getParticle(Object node) {
		if (this.data == null) {
			return null;
		}
		if (node instanceof Node && ((Node) node).getGraph() == this.data.getGraph() && ((Node) node).index() < this.context.getParticles().size()) {
			return this.data.getParticle((Node) node);
		}
		return this.callbacks == null ? null : (Particle) this.callbacks.findNodeLayout(this.data, node);
	}

	public void doLayout(LayoutGraph graph) {
		// Build: one NodeInfo and Particle per node, one NodeInfo per edge.
		int size = 0;
		for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			size = Math.max(size, cursor.node().index() + 1);
		}
		ParticleSet particles = new ParticleSet(size);
		for (NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			Node node = cursor.node();
			double width = graph.getWidth(node);
			double height = graph.getHeight(node);
			NodeInfo info = new NodeInfo(node, 0.5D * Math.sqrt(width * width + height * height));
			particles.add(new Particle(info, graph.getCenterX(node), graph.getCenterY(node), 0.0D, Math.max(width, height)));
		}
		for (EdgeCursor cursor = graph.edges(); cursor.ok(); cursor.next()) {
			particles.setEdgeInfo(cursor.edge(), new NodeInfo(EDGE_LENGTH));
		}
		this.data = new LayoutData(graph, particles);
		this.context = new LayoutContext(graph, particles, EDGE_LENGTH, SPACING);
		this.updater = new GraphUpdater(graph);
		if (this.callbacks != null) {
			this.callbacks.beginLayout(this.context);
		}
		if (this.connector != null) {
			this.connector.setOwner(this);
			this.connector.reset();
		}

		// Pre-stages, in this order: the group init stage, which must run before EdgeLabelStage,
		// which reads NodeInfo.isGroup(); then the grid and the connector.
		this.groups.getFirstStage().layout(this.context, this.data);
		this.groupForces.layout(this.context, this.data);
		this.context.layering = this.grid;
		this.grid.layout(this.context, this.data);
		if (this.connector != null) {
			new ConnectorStage(this.connector).layout(this.context, this.data);
		}
		if (this.callbacks != null) {
			this.callbacks.prepare(this.context);
		}

		// Force lists. Boundary particles have no node, so the node forces skip them. With a
		// grouping, SpringForce, which knows parents, is used.
		List<Force> nodeForces = new ArrayList<Force>();
		nodeForces.add(this.repulsion);
		nodeForces.add(Grouping.isGrouped(graph) ? this.springForce : this.springForceModel);
		nodeForces.add(this.groups.getSizeModel());
		nodeForces.add(this.groups.getDefaultModel());
		nodeForces.add(new BoundaryRepulsion(this.grid));
		List<Force> boundaryForces = new ArrayList<Force>();
		boundaryForces.add(new BoundaryRepulsion(this.grid));
		boundaryForces.add(new ForceModel(this.grid));

		Easing easing = this.schedule.getEasing();
		int maxIterations = this.schedule.getMaxIterations();
		long start = System.currentTimeMillis();
		VectorBuffer buffer = new VectorBuffer();
		for (int it = 0; !easing.isComplete((double) it / maxIterations) && System.currentTimeMillis() - start < this.schedule.getTimeLimit() && !(this.callbacks != null && this.callbacks.isCancelled()); it++) {
			this.runUpdates(particles);
			this.damping.layout(this.context, this.data);
			this.groups.getSecondStage().layout(this.context, this.data);

			double maxForce = 0.0D;
			for (Particle particle : particles.getAll()) {
				VectorBuffer total = particle.getForce();
				total.clear();
				for (Force force : particle.getNode() != null ? nodeForces : boundaryForces) {
					buffer.clear();
					total.add(force.compute(particle, this.context, buffer));
				}
				if (particle.getInfo() != null) {
					buffer.clear();
					this.centering.applyForce(particle.getInfo(), this.context, buffer);
				}
				if (particle.getMobility() != 0.0D) {
					maxForce = Math.max(maxForce, VectorBuffer.length(total.x + total.constraintX, total.y + total.constraintY, total.z + total.constraintZ));
				}
			}

			double temperature = EDGE_LENGTH * easing.ease((double) it / maxIterations);
			double maxMove = 0.0D;
			for (Particle particle : particles.getAll()) {
				VectorBuffer total = particle.getForce();
				double mobility = particle.getMobility();
				double free = mobility * capFactor(total.x, total.y, total.z, temperature);
				double constraint = mobility * capFactor(total.constraintX, total.constraintY, total.constraintZ, EDGE_LENGTH);
				double dx = particle.isRowBoundary() ? 0.0D : free * total.x + constraint * total.constraintX;
				double dy = particle.isColumnBoundary() ? 0.0D : free * total.y + constraint * total.constraintY;
				double dz = particle.getNode() == null ? 0.0D : free * total.z + constraint * total.constraintZ;
				maxMove = Math.max(maxMove, VectorBuffer.length(dx, dy, dz));
				particle.setPosition(particle.getX() + dx, particle.getY() + dy, particle.getZ() + dz);
			}

			LayoutEvent event = new LayoutEvent(this.context, this.check != null ? this.check.measure(this.context) : maxMove);
			for (LayoutListener listener : this.listeners) {
				listener.onUpdate(event);
			}
			if (this.callbacks != null && this.callbacks.isReady()) {
				this.writeBack(graph);
			}
			if (maxMove < this.schedule.getMovementThreshold() || maxForce < this.schedule.getForceThreshold() || (this.check != null && this.check.isConverged(this.context))) {
				break;
			}
		}

		// Removals queued in the last iteration.
		this.runUpdates(particles);

		this.writeBack(graph);

		// Finish: the group finish stage, the group forces' cleanup, then the finish handlers.
		this.groups.createThirdStage().layout(this.context, this.data);
		this.groupForces.cleanup(this.data);
		for (LayoutStage handler : this.data.getFinishHandlers()) {
			handler.layout(this.context, this.data);
		}
	}

	/**
	 * The safe point: runs the queued removals, drops the removed nodes' particles and takes them
	 * out of their groups' child lists.
	 */
	private void runUpdates(ParticleSet particles) {
		Grouping grouping = this.groups.grouping;
		for (Node node : this.updater.runTasks()) {
			particles.remove(particles.getParticle(node));
			if (grouping != null) {
				NodeList siblings = grouping.getChildren(grouping.getParent(node));
				for (ListCell cell = siblings.firstCell(); cell != null; cell = cell.succ()) {
					if (cell.getInfo() == node) {
						siblings.removeCell(cell);
						break;
					}
				}
			}
			if (this.callbacks != null) {
				this.callbacks.removeNode(node);
			}
		}
	}

	/**
	 * The factor that scales a vector to at most the given length.
	 */
	private static double capFactor(double x, double y, double z, double cap) {
		double length = VectorBuffer.length(x, y, z);
		return length > cap ? cap / length : 1.0D;
	}

	/**
	 * With callbacks, one deferred task per node; otherwise the node boxes move to their particles.
	 */
	private void writeBack(LayoutGraph graph) {
		for (Particle particle : this.context.getParticles().getAll()) {
			NodeInfo info = particle.getInfo();
			if (info == null) {
				continue;
			}
			if (this.callbacks != null) {
				this.callbacks.runLater(new DeferredLayoutTask(this, info, this.context));
			} else {
				Node node = info.getNode();
				if (info.isGroup() && !info.isFixedShape()) {
					graph.setSize(node, 2.0D * particle.getRadius(), 2.0D * particle.getRadius());
				}
				graph.getNodeLayout(node).setLocation(particle.getX() - graph.getWidth(node) / 2.0D, particle.getY() - graph.getHeight(node) / 2.0D);
			}
		}
	}

	/**
	 * Writes one node to the host: centre, corner, size, shape, mass and its out-edges' weights.
	 */
	public void layoutNode(NodeInfo info, LayoutContext context) {
		Node node = info.getNode();
		Particle particle = info.getParticle();
		LayoutGraph graph = context.getLayout();
		double width = graph.getWidth(node);
		double height = graph.getHeight(node);
		double depth = 0.0D;
		if (info.isGroup() && !info.isFixedShape()) {
			width = height = depth = 2.0D * particle.getRadius();
		}
		this.callbacks.setNodePosition(node, particle.getX(), particle.getY());
		this.callbacks.setNodeX(node, particle.getX() - width / 2.0D);
		this.callbacks.setNodeY(node, particle.getY() - height / 2.0D);
		this.callbacks.setNodeWidth(node, width);
		this.callbacks.setNodeHeight(node, height);
		this.callbacks.setNodeDepth(node, depth);
		this.callbacks.setNodeShape(node, new VectorBuffer(width, height, depth));
		this.callbacks.setNodeMass(node, info.getMass());
		for (EdgeCursor cursor = node.edges(); cursor.ok(); cursor.next()) {
			Edge edge = cursor.edge();
			if (edge.source() == node && context.getParticles().getEdgeParticle(edge) != null) {
				this.callbacks.setEdgeWeight(edge, context.getParticles().getEdgeParticle(edge).getLength());
			}
		}
	}
}

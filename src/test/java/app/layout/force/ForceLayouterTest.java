/*
 * Checks ForceLayouter runs on small graphs, covering spacing, per-node damping, schedule and
 * convergence stops, listener events and host callbacks. It also covers deferred node and edge
 * removal. Most tests start from square(), four nodes in a spread-out square with one diagonal.
 * Check ends a run after a fixed count and reports known measures. Host records every callback and
 * holds back the tasks passed to runLater, so the test decides when results reach the graph.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.Node;
import app.layout.LayoutGraph;
import app.util.DataProviderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ForceLayouterTest {
	/** A square of four 30 by 30 nodes with one diagonal, spread out. */
	private static LayoutGraph square(Node[] nodes) {
		LayoutGraph graph = new LayoutGraph();
		// The edges run 0-1, 1-2, 2-3, 3-0, plus the diagonal 0-2.
		double[][] at = {{0, 0}, {300, 10}, {310, 280}, {-20, 250}};
		for (int i = 0; i < 4; i++) {
			nodes[i] = graph.createNode();
			graph.setSize(nodes[i], 30, 30);
			graph.setCenter(nodes[i], at[i][0], at[i][1]);
		}
		for (int i = 0; i < 4; i++) {
			graph.createEdge(nodes[i], nodes[(i + 1) % 4]);
		}
		graph.createEdge(nodes[0], nodes[2]);
		return graph;
	}

	private static int count(LayoutGraph graph) {
		int count = 0;
		// Counts nodes by walking the iterator, since the test needs the live count after
		// removals.
		for (java.util.Iterator it = graph.nodeObjects(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	private static double distance(LayoutGraph graph, Node a, Node b) {
		return Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b));
	}

	@Test
	public void layoutPullsNeighboursToEdgeLengthWithoutOverlap() {
		Node[] nodes = new Node[4];
		LayoutGraph graph = square(nodes);
		new ForceLayouter().doLayout(graph);
		// Twice the half-diagonal of a 30 by 30 box: 2 * sqrt(450) ≈ 42.4, the centre distance at
		// which the two circles touch.
		double diameter = 2 * Math.sqrt(2 * 15 * 15);
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				double d = distance(graph, nodes[i], nodes[j]);
				assertTrue(d > diameter);
			}
			// Only the gap between nodes joined by a square side is bounded from both ends.
			double gap = distance(graph, nodes[i], nodes[(i + 1) % 4]) - diameter;
			assertTrue(gap > 10 && gap < 80);
		}
	}

	@Test
	public void dampingOneKeepsNodeStill() {
		Node[] nodes = new Node[4];
		final LayoutGraph graph = square(nodes);
		final Node still = nodes[1];
		// Damping is 1 for the still node and 0 for all others.
		graph.addDataProvider(NodeKeys.DAMPING, new DataProviderAdapter() {
			public Object get(Object node) {
				return node == still ? 1.0D : 0.0D;
			}
		});
		new ForceLayouter().doLayout(graph);
		// The damped node must end exactly where it started, at (300, 10).
		assertEquals(300, graph.getCenterX(still), 0.0);
		assertEquals(10, graph.getCenterY(still), 0.0);
		// Node 0 starts about 300 away, so it must have moved toward the still node.
		assertTrue(distance(graph, nodes[0], still) < 200);
	}

	/** Counts the iterations of one run of two nodes so far apart that every move is capped. */
	private static int iterations(IterationSchedule schedule, ConvergenceCheck check) {
		LayoutGraph graph = new LayoutGraph();
		Node a = graph.createNode();
		Node b = graph.createNode();
		// At 100000 apart, every step hits the move cap, so the count depends only on the
		// schedule.
		graph.setCenter(b, 100000, 0);
		graph.createEdge(a, b);
		ForceLayouter layouter = new ForceLayouter();
		layouter.setSchedule(schedule);
		layouter.setConvergenceCheck(check);
		// A one-element array lets the anonymous listener change the count.
		final int[] count = new int[1];
		layouter.addLayoutListener(new LayoutListener() {
			public void onUpdate(LayoutEvent event) {
				count[0]++;
			}
		});
		layouter.doLayout(graph);
		return count[0];
	}

	@Test
	public void runStopsOnScheduleEasingTimeLimitOrCheck() {
		// A null check leaves the run to the schedule alone.
		int quad = iterations(new CoolingSchedule(), null);
		CoolingSchedule cubic = new CoolingSchedule();
		cubic.setEasing("Cubic Neg");
		CoolingSchedule early = new CoolingSchedule();
		early.setProgress(0);
		CoolingSchedule noTime = new CoolingSchedule();
		// A time limit of 0 stops the run before its first iteration.
		noTime.setTimeLimit(0);
		// Capped moves shrink with the temperature until the movement threshold stops the run.
		assertTrue(quad > 250 && quad < 300);
		assertTrue(iterations(cubic, null) < quad);
		assertTrue(iterations(early, null) < iterations(cubic, null));
		assertEquals(0, iterations(noTime, null));
		CoolingSchedule never = new CoolingSchedule();
		// With both thresholds at 0 nothing stops the run early, and it reaches 300 iterations.
		never.setMovementThreshold(0);
		never.setForceThreshold(0);
		assertEquals(300, iterations(never, null));
	}

	/** Converged after the given number of iterations; measure, called once per iteration, counts them. */
	private static class Check implements ConvergenceCheck {
		private final int after;
		/**
		 * This counter is advanced only by measure.
		 */
		private int iteration;

		Check(int after) {
			this.after = after;
		}

		public boolean isConverged(LayoutContext context) {
			// isConverged compares the count against after; with Check(5), the expected 5 events
			// match a stop once measure has run five times.
			return this.iteration >= this.after;
		}

		public double measure(LayoutContext context) {
			// Returns 10, 20, 30 and so on, the values the event test expects in order.
			return ++this.iteration * 10;
		}
	}

	@Test
	public void eachIterationFiresOneEventWithTheMeasure() {
		Node[] nodes = new Node[4];
		LayoutGraph graph = square(nodes);
		ForceLayouter layouter = new ForceLayouter();
		layouter.setConvergenceCheck(new Check(5));
		final List<LayoutEvent> events = new ArrayList<LayoutEvent>();
		layouter.addLayoutListener(new LayoutListener() {
			public void onUpdate(LayoutEvent event) {
				events.add(event);
			}
		});
		layouter.doLayout(graph);
		assertEquals(5, events.size());
		for (int i = 0; i < 5; i++) {
			assertEquals((i + 1) * 10, events.get(i).getMeasure(), 0.0);
		}
	}

	/** Records the calls; cancels once cancelAfter polls have been answered. */
	private static class Host implements LayoutCallbacks {
		final List<String> calls = new ArrayList<String>();
		/**
		 * Tasks are stored and not run, so write-backs reach the graph only when the test runs
		 * them.
		 */
		final List<Runnable> tasks = new ArrayList<Runnable>();
		final List<Node> removed = new ArrayList<Node>();
		final List<double[]> positions = new ArrayList<double[]>();
		int polls;
		/**
		 * Defaults to never cancelling.
		 */
		int cancelAfter = Integer.MAX_VALUE;

		public void runLater(Runnable task) {
			this.tasks.add(task);
		}

		public void beginLayout(LayoutContext context) {
			this.calls.add("begin");
		}

		public boolean isCancelled() {
			// With cancelAfter 3, polls 0, 1 and 2 answer false and the fourth poll answers true.
			return this.polls++ >= this.cancelAfter;
		}

		public void prepare(LayoutContext context) {
			this.calls.add("prepare");
		}

		public boolean isReady() {
			return true;
		}

		public void setEdgeWeight(Edge edge, double weight) {
			this.calls.add("weight " + weight);
		}

		public void setNodeMass(Node node, double mass) {
		}

		public void setNodeX(Node node, double x) {
		}

		public void setNodeY(Node node, double y) {
		}

		public void setNodeWidth(Node node, double width) {
		}

		public void setNodeHeight(Node node, double height) {
		}

		public void setNodeDepth(Node node, double depth) {
		}

		public void setNodeShape(Node node, Vector3 shape) {
		}

		public void setNodePosition(Node node, double x, double y) {
			// Records the node index with its coordinates, so the test can match each write-back
			// to its particle.
			this.positions.add(new double[] {node.index(), x, y});
		}

		public void removeNode(Node node) {
			this.removed.add(node);
		}

		public LayoutHandle findNodeLayout(LayoutData data, Object key) {
			return null;
		}

		public NodeInfo findEdgeLayout(LayoutData data, Object key) {
			return null;
		}
	}

	@Test
	public void callbacksAreCalledAndCancelStopsTheLoop() {
		Node[] nodes = new Node[4];
		LayoutGraph graph = square(nodes);
		ForceLayouter layouter = new ForceLayouter();
		Host host = new Host();
		host.cancelAfter = 3;
		layouter.setCallbacks(host);
		layouter.doLayout(graph);
		assertEquals("begin", host.calls.get(0));
		assertEquals("prepare", host.calls.get(1));
		// Three iterations with an intermediate write-back each, then the final one.
		assertEquals(4 * 4, host.tasks.size());
		// No task has run yet, so node 1 is still at its start x of 300.
		assertEquals(300, graph.getCenterX(nodes[1]), 0.0);
		// Tasks 12 to 15 are the final write-back, one per node.
		for (Runnable task : host.tasks.subList(12, 16)) {
			task.run();
		}
		assertEquals(4, host.positions.size());
		for (double[] at : host.positions) {
			Particle particle = layouter.getParticle(nodes[(int) at[0]]);
			assertEquals(particle.getX(), at[1], 0.0);
			assertEquals(particle.getY(), at[2], 0.0);
		}
		// At least one edge weight of 40 must be passed to the host.
		assertTrue(host.calls.contains("weight 40.0"));
	}

	@Test
	public void removalsTakeEffectAtTheNextSafePoint() {
		Node[] nodes = new Node[4];
		final LayoutGraph graph = square(nodes);
		final ForceLayouter layouter = new ForceLayouter();
		Host host = new Host();
		layouter.setCallbacks(host);
		// Check(4) gives four iterations, so the listener sees updates 1 to 4.
		layouter.setConvergenceCheck(new Check(4));
		final Node gone = nodes[3];
		final Edge diagonal = nodes[0].getEdgeTo(nodes[2]);
		final int[] passes = new int[1];
		layouter.addLayoutListener(new LayoutListener() {
			public void onUpdate(LayoutEvent event) {
				int iteration = ++passes[0];
				if (iteration == 1) {
					// The removal is only queued here; the graph keeps all four nodes until the
					// next safe point.
					layouter.removeNode(gone);
					assertEquals(4, count(graph));
				} else if (iteration == 2) {
					assertEquals(3, count(graph));
				} else if (iteration == 4) {
					// The last iteration: removed after the loop, before the write-back.
					layouter.removeEdge(diagonal);
				}
			}
		});
		layouter.doLayout(graph);
		assertEquals(3, count(graph));
		assertEquals(null, nodes[0].getEdgeTo(nodes[2]));
		assertEquals(null, layouter.getParticle(gone));
		// The host is told of the removed node as well.
		assertEquals(gone, host.removed.get(0));
	}

	@Test
	public void removedChildLeavesItsGroupAtTheSafePoint() {
		// Runs the same removal with group forces off and on.
		for (final boolean enabled : new boolean[] {false, true}) {
			GroupLayoutTest.Grouped graph = new GroupLayoutTest.Grouped();
			graph.addDataProvider(LayoutKeys.GROUP_FORCES, app.util.DataProviders.constant(enabled));
			Node g = graph.node(null, true, 0, 0, 200, 200);
			final Node[] kids = new Node[4];
			for (int i = 0; i < 4; i++) {
				// The four children sit in a 2 by 2 pattern inside the 200 by 200 group and are
				// chained by edges.
				kids[i] = graph.node(g, false, 40 + 100 * (i % 2), 40 + 100 * (i / 2), 30, 30);
				if (i > 0) {
					graph.createEdge(kids[i], kids[i - 1]);
				}
			}
			final ForceLayouter layouter = new ForceLayouter();
			final int[] passes = new int[1];
			layouter.addLayoutListener(new LayoutListener() {
				public void onUpdate(LayoutEvent event) {
					if (++passes[0] == 3) {
						layouter.removeNode(kids[3]);
					}
				}
			});
			layouter.doLayout(graph);
			// One group plus four children gives 5 nodes, so 4 remain after the removal.
			assertEquals(4, count(graph));
			for (int i = 0; i < 3; i++) {
				// The remaining children stay within half the group's width of its centre.
				assertTrue(graph.gap(kids[i], g) < graph.getWidth(g) / 2);
			}
		}
	}
}

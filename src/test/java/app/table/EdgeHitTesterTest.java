/*
 * Checks how EdgeHitTester numbers the segment of an edge path that lies under a point, and when
 * that counts as a hit. Nodes are 20 by 20 squares placed by their centres, bends are given as
 * flat x,y lists, and index 0 means no segment. The tests cover straight edges, points near the
 * ends of segments and a self-loop ring.
 */
package app.table;

import static org.junit.Assert.*;

import app.base.Node;
import org.junit.Test;

public class EdgeHitTesterTest
{
  private final LayoutGraph graph = new LayoutGraph();
  private final EdgeHitTester tester = new EdgeHitTester();

  /**
   * Creates a node centred on (x, y) that reaches 10 to either side.
   */
  private Node node(double x, double y)
  {
    Node node = graph.createNode();
    graph.setSize(node, 20, 20);
    graph.setCenter(node, x, y);
    return node;
  }

  /**
   * Reads the arguments as x,y pairs, so it needs an even count of numbers.
   */
  private static PointList points(double... xy)
  {
    PointList pl = new PointList();
    for (int i = 0; i < xy.length; i += 2)
      pl.add(new ControlPoint(xy[i], xy[i + 1]));
    return pl;
  }

  @Test
  public void straightEdgeSegmentsCountBendsInsideTheSource()
  {
    EdgeRealizer er = new EdgeRealizer(graph.createEdge(node(0, 0), node(100, 0)));
    // (5,5) lies inside the source node, so the segment to (50,50) is number 2.
    PointList pl = points(5, 5, 50, 50);
    assertEquals(2, tester.locateSegment(er, pl, null, 25, 25));
    // (75,28) lies about 2.1 from the last segment, which runs from (50,50) to the target centre
    // (100,0) along x + y = 100.
    assertEquals(3, tester.locateSegment(er, pl, null, 75, 28));
    // (50,0) lies on the straight line between the centres, which the bends replace, so it is on
    // no segment.
    assertEquals(0, tester.locateSegment(er, pl, null, 50, 0));
    assertTrue(tester.isHit(er, pl, null, 75, 25));
    // The realizers follow a node that moves after they were first asked for.
    Node source = node(0, 0);
    EdgeRealizer moved = new EdgeRealizer(graph.createEdge(source, node(100, 0)));
    // With no bends the only segment is number 1, and (50,2) lies 2 from it.
    assertEquals(1, tester.locateSegment(moved, new PointList(), null, 50, 2));
    graph.setCenter(source, 0, 200);
    // After the source moves to (0,200), the segment runs from there to (100,0) and passes through
    // (50,100), so (50,2) is now far from it.
    assertEquals(0, tester.locateSegment(moved, new PointList(), null, 50, 2));
    assertEquals(1, tester.locateSegment(moved, new PointList(), null, 50, 100));
  }

  @Test
  public void pointNearAnEndPointIsNoHit()
  {
    EdgeRealizer er = new EdgeRealizer(graph.createEdge(node(0, 0), node(100, 0)));
    PointList pl = points(5, 5, 50, 50);
    // (3,3) still locates segment 2, which starts at the bend (5,5), but isHit rejects it because
    // it lies about 2.8 from that end.
    assertEquals(2, tester.locateSegment(er, pl, null, 3, 3));
    assertFalse(tester.isHit(er, pl, null, 3, 3));
    assertEquals(3, tester.locateSegment(er, pl, null, 97, 3));
    assertFalse(tester.isHit(er, pl, null, 97, 3));
    // (96,4) lies about 5.7 from (100,0) and counts as a hit, while (97,3) at about 4.2 does not,
    // so the cut-off falls between those distances.
    assertTrue(tester.isHit(er, pl, null, 96, 4));
  }

  @Test
  public void selfLoopHitsTheRingBySide()
  {
    Node n = node(0, 0);
    EdgeRealizer er = new EdgeRealizer(graph.createEdge(n, n));
    // Anchor (0,0), bend (30,0): the ring lies 10 to 20 from (15,0).
    PointList pl = points(30, 0);
    // (15,15) lies 15 from the centre (15,0), inside the ring on the positive-y side, which is
    // segment 1; the mirrored point (15,-15) is segment 2.
    assertEquals(1, tester.locateSegment(er, pl, null, 15, 15));
    assertEquals(2, tester.locateSegment(er, pl, null, 15, -15));
    // (15,0) is the ring's centre and (40,0) lies 25 from it, so both fall outside the band from
    // 10 to 20.
    assertEquals(0, tester.locateSegment(er, pl, null, 15, 0));
    assertEquals(0, tester.locateSegment(er, pl, null, 40, 0));
    // In the ring, but inside the source node.
    assertEquals(0, tester.locateSegment(er, pl, null, 0, 5));
  }
}

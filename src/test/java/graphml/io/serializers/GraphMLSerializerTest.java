/*
 * Checks what GraphMLSerializer registers before a write or a read, the GraphML it writes, the
 * graph it reads back, and how its reader and writer lists are kept. Recording holds on to the
 * write and read registries passed to the last g hook, so the tests can inspect them after the
 * call. Some registrations depend on the graph being a LayoutGraph or on a b.f.b.e having been
 * built for it, so the tests run with and without both.
 */
package graphml.io.serializers;

import static org.junit.Assert.*;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Graph;
import app.base.Node;
import app.base.NodeCursor;
import app.table.LayoutGraph;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GraphMLSerializerTest {
  /**
   * Joins the simple class names of the items with single spaces, so a whole registration order
   * can be compared as one string.
   */
  static String names(List l) {
    StringBuilder sb = new StringBuilder();
    for (Object o : l) sb.append(' ').append(o.getClass().getSimpleName());
    return sb.toString().trim();
  }

  static class Recording extends GraphMLSerializer {
    b.k.a.d.r w;
    b.k.a.c.J ro;
    /**
     * Calling super keeps the serializer's own registrations; only the reference is stored, so
     * later lookups see the registry as it stands after the call.
     */
    protected void g(Graph gr, b.k.a.d.r r) { super.g(gr, r); w = r; }
    protected void g(Graph gr, b.k.a.c.J r) { super.g(gr, r); ro = r; }
  }

  @Test
  public void writeProducesGraphmlAndRegistersInOrder() throws Exception {
    LayoutGraph view = new LayoutGraph();
    view.createEdge(view.createNode(), view.createNode());
    // The view gets a b.f.b.e here; a LayoutGraph written without one has no b.k.a.d.n lookup.
    new b.f.b.e(view);
    Recording ser = new Recording();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ser.write(view, out);
    String xml = out.toString("UTF-8");
    // Nodes get the ids n0 and n1 and the edge gets e0 in cursor order, inside a graph with id G
    // and directed edges.
    assertTrue(xml, xml.contains("<graph id=\"G\" edgedefault=\"directed\"><node id=\"n0\"></node><node id=\"n1\"></node>"
        + "<edge id=\"e0\" source=\"n0\" target=\"n1\"></edge></graph>"));
    assertTrue(ser.w.lookup(b.k.a.b.H.class) instanceof d);
    assertTrue(ser.w.lookup(b.k.a.C.class) instanceof P);
    assertTrue(ser.w.lookup(b.k.a.d.n.class) instanceof aW);
    assertTrue(ser.w.lookup(b.k.a.d.s.class) instanceof at);
    // The full ordered lists of serializers and handlers are pinned, so adding or reordering any
    // registration breaks this test.
    assertEquals("fl b9 T aO Y ac bP aN W eB g9 CallbackWriter U W A J m n p u x v w s t q", names(ser.w.serializers()));
    assertEquals("aX a2 K g", names(ser.w.handlers()));
    // Each write registers into a new registry: a LayoutGraph without a b.f.b.e loses the
    // b.k.a.d.n entry, and a plain Graph keeps only the g handler.
    ser.write(new LayoutGraph(), new ByteArrayOutputStream());
    assertNull(ser.w.lookup(b.k.a.d.n.class));
    ser.write(new Graph(), new ByteArrayOutputStream());
    assertEquals("g", names(ser.w.handlers()));
  }

  /** The node count, then each edge as "source>target" by the nodes' positions in the graph. */
  static String shape(Graph gr) {
    List<Node> nodes = new ArrayList<Node>();
    for (NodeCursor nc = gr.nodes(); nc.ok(); nc.next()) nodes.add(nc.node());
    List<String> ends = new ArrayList<String>();
    for (EdgeCursor ec = gr.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      ends.add(nodes.indexOf(e.source()) + ">" + nodes.indexOf(e.target()));
    }
    return nodes.size() + " " + ends;
  }

  @Test
  public void readCreatesElementsWithTheRegisteredRun() throws Exception {
    // A three-node document with one edge from c to a whose data uses key k, which is declared for
    // edges.
    String xml = "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\"><key id=\"k\" for=\"edge\"/>"
        + "<graph edgedefault=\"directed\"><node id=\"a\"/><node id=\"b\"/><node id=\"c\"/>"
        + "<edge source=\"c\" target=\"a\"><data key=\"k\">x</data></edge></graph></graphml>";
    LayoutGraph view = new LayoutGraph();
    Recording ser = new Recording();
    ser.read(view, new ByteArrayInputStream(xml.getBytes("UTF-8")));
    // c is the third node read, so the edge reads as 2>0.
    assertEquals("3 [2>0]", shape(view));
    // Each read lookup key must map to an object of exactly the paired class, because getClass is
    // compared rather than instanceof.
    Class[] keys = {b.k.a.b.au.class, b.k.a.b.aI.class, b.k.a.b.aB.class, b.k.a.b.G.class, b.k.a.b.a5.class,
        b.k.a.b.B.class, b.k.a.C.class};
    Class[] values = {b3.class, S.class, I.class, aD.class, a_2.class, aZ.class, P.class};
    for (int i = 0; i < keys.length; i++) assertSame(values[i], ser.ro.lookup(keys[i]).getClass());
    assertEquals("fl bA bT af bK av V R u eB g9 O Q b_2 b7 J m n p u x v w s t q", names(ser.ro.serializers()));
    assertEquals("aE a_ aa aS k", names(ser.ro.handlers()));
    // The element factory is bo for a view without a b.f.b.e, becomes e once one is built, and is
    // b.k.a.c.b_2 for a plain Graph.
    assertSame(bo.class, ser.a(ser.ro, view).getClass());
    new b.f.b.e(view);
    assertSame(e.class, ser.a(ser.ro, view).getClass());
    Graph plain = new Graph();
    // Reading into a plain Graph gives the same shape but registers only the k handler.
    ser.read(plain, new ByteArrayInputStream(xml.getBytes("UTF-8")));
    assertEquals("3 [2>0]", shape(plain));
    assertEquals("k", names(ser.ro.handlers()));
    assertSame(b.k.a.c.b_2.class, ser.a(ser.ro, plain).getClass());
  }

  @Test
  public void serializerListsPutTheNewestFirstAndRemoveOneElement() {
    GraphMLSerializer ser = new GraphMLSerializer();
    a4 r1 = new am();
    a4 r2 = new ax();
    ser.addReader(r1);
    ser.addReader(r2);
    // Adding r1 again keeps both copies, so the list starts with r1, r2, r1, ahead of the eight
    // readers already there.
    ser.addReader(r1);
    // getReaders returns the live list, so the checks below see later changes without fetching it
    // again.
    List readers = GraphMLSerializer.getReaders(ser);
    assertEquals("am ax am aF ad an aQ a9 ax aL am", names(readers));
    // removeReader takes out only the newest copy, leaving 10 entries with r2 first and the older
    // r1 second.
    ser.removeReader(r1);
    assertEquals(10, readers.size());
    assertSame(r2, readers.get(0));
    assertSame(r1, readers.get(1));
    M w1 = new as();
    ser.addWriter(w1);
    List writers = GraphMLSerializer.getWriters(ser);
    assertEquals("as aJ aR al a7 aT as", names(writers));
    // Writers behave the same way: w1 goes to the head, and removing it leaves the six writers
    // that were there before.
    ser.removeWriter(w1);
    assertEquals("aJ aR al a7 aT as", names(writers));
    for (int i = 0; i < 2; i++) {
      try {
        if (i == 0) ser.addReader(null); else ser.addWriter(null);
        fail();
      } catch (IllegalArgumentException ex) {
        assertEquals("serializer may not be null", ex.getMessage());
      }
    }
    // Both rejected nulls left the lists at their earlier sizes.
    assertEquals(10, readers.size());
    assertEquals(6, writers.size());
  }
}

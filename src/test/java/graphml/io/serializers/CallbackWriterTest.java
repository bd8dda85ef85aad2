/*
 * Checks how a GraphMLSerializer writes a view object that is offered while a node's data is
 * written. Of the added readers, the newest one that accepts writes one element named by its d(),
 * with prefix c() and namespace b(), and runs its two write callbacks in the order a, then b. The
 * node writer here offers a new anonymous dj per node and records what serialize returns, which is
 * true only when some reader accepted.
 */
package graphml.io.serializers;

import static org.junit.Assert.*;

import app.table.LayoutGraph;
import app.table.dj;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CallbackWriterTest {
  /** Accepts or declines; records its two pass calls. */
  static class Tag implements a4 {
    final String name;
    final boolean accepts;
    final List<String> calls;
    Tag(String name, boolean accepts, List<String> calls) { this.name = name; this.accepts = accepts; this.calls = calls; }
    /**
     * The acceptance answer is fixed per instance, whatever object or context is offered.
     */
    public boolean a(dj viewObject, b.k.a.d.t context) { return accepts; }
    public String c() { return "v"; }
    public String d() { return name; }
    public String b() { return "urn:v"; }
    public void a(dj viewObject, b.k.a.d.A writer, b.k.a.d.t context) { calls.add(name + " a"); }
    public void b(dj viewObject, b.k.a.d.A writer, b.k.a.d.t context) { calls.add(name + " b"); }
  }

  /** Offers a view object from the node writer and records whether it was handled. */
  static class Offering extends GraphMLSerializer {
    final List<Boolean> handled = new ArrayList<Boolean>();
    /**
     * This writer gives the data key "v", and for each owner it offers a new dj and keeps the
     * result.
     */
    protected b.k.a.d.b_2 createNodeWriter() {
      return new b.k.a.d.b_2() {
        public String a(b.k.a.d.t t) { return "v"; }
        public void a(b.k.a.d.t t, Object owner) throws b.k.a.d.w { handled.add(t.serialize(new dj() { })); }
      };
    }
  }

  /**
   * Writes a one-node LayoutGraph and returns the document as UTF-8 text, so the node's data
   * element appears exactly once.
   */
  static String write(Offering ser) throws Exception {
    LayoutGraph view = new LayoutGraph();
    view.createNode();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ser.write(view, out);
    return out.toString("UTF-8");
  }

  @Test
  public void firstAcceptingReaderWritesOneElement() throws Exception {
    List<String> calls = new ArrayList<String>();
    Offering ser = new Offering();
    ser.addReader(new Tag("second", true, calls));
    ser.addReader(new Tag("first", true, calls));
    ser.addReader(new Tag("none", false, calls));
    String xml = write(ser);
    // Only "first" writes: "none" is newest but declines, and "second" is older than "first"; the
    // calls show a before b.
    assertTrue(xml, xml.contains("<data key=\"v\"><v:first xmlns:v=\"urn:v\"></v:first></data>"));
    assertEquals("[first a, first b]", calls.toString());
    assertEquals("[true]", ser.handled.toString());

    Offering none = new Offering();
    none.addReader(new Tag("none", false, calls));
    xml = write(none);
    // With no accepting reader, the data element stays empty and serialize reports false.
    assertTrue(xml, xml.contains("<data key=\"v\"></data>"));
    assertEquals("[false]", none.handled.toString());
  }
}

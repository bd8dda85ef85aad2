// Stand-in for the GraphML core's reader and writer (b.k.a.P): it writes and reads real GraphML
// with the JDK's StAX and DOM and runs the hooks and registrations and, of the handler chains, only
// the input and output handlers, in order.
package b.k.a;

import app.base.EdgeCursor;
import app.base.Graph;
import app.base.NodeCursor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class P {
  private static final String NS = "http://graphml.graphdrawing.org/xmlns";

  private final List readHandlers = new ArrayList();
  private final List writeHandlers = new ArrayList();

  public P() {
  }

  public void a(final b.k.a.c.p h) {
    readHandlers.add(h);
  }

  public void a(final b.k.a.d.o h) {
    writeHandlers.add(h);
  }

  protected void a(final Graph gr, final b.k.a.d.r r) {
  }

  protected void b(final Graph gr, final b.k.a.d.r r) {
  }

  protected void c(final Graph gr, final b.k.a.d.r r) {
  }

  protected void f(final Graph gr, final b.k.a.d.r r) {
  }

  protected void g(final Graph gr, final b.k.a.d.r r) {
  }

  protected void a(final Graph gr, final b.k.a.c.J ro) {
  }

  protected void b(final Graph gr, final b.k.a.c.J ro) {
  }

  protected void c(final Graph gr, final b.k.a.c.J ro) {
  }

  protected void f(final Graph gr, final b.k.a.c.J ro) {
  }

  protected void g(final Graph gr, final b.k.a.c.J ro) {
  }

  /** The element factory of a read. */
  protected b.k.a.c.b_2 a(final b.k.a.c.J ro, final Graph gr) {
    return new b.k.a.c.b_2();
  }

  /** Writes the graph as a GraphML document. */
  public void write(final Graph gr, final OutputStream out) throws IOException {
    final b.k.a.d.r r = new b.k.a.d.r(writeHandlers);
    a(gr, r);
    b(gr, r);
    c(gr, r);
    f(gr, r);
    g(gr, r);
    try {
      final XMLOutputFactory xf = XMLOutputFactory.newInstance();
      xf.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
      final XMLStreamWriter x = xf.createXMLStreamWriter(out, "UTF-8");
      final b.k.a.d.t ctx = new b.k.a.d.t(r, new b.k.a.d.A(x));
      x.writeStartDocument("UTF-8", "1.0");
      x.writeStartElement("", "graphml", NS);
      final List handlers = r.handlers();
      final String[] keys = new String[handlers.size()];
      for (int i = 0; i < keys.length; i++) {
        keys[i] = ((b.k.a.d.b_2) handlers.get(i)).a(ctx);
      }
      x.writeStartElement("", "graph", NS);
      x.writeAttribute("id", "G");
      x.writeAttribute("edgedefault", "directed");
      final Map ids = new IdentityHashMap();
      for (NodeCursor nc = gr.nodes(); nc.ok(); nc.next()) {
        final String id = "n" + ids.size();
        ids.put(nc.node(), id);
        x.writeStartElement("", "node", NS);
        x.writeAttribute("id", id);
        writeData(ctx, x, handlers, keys, nc.node());
        x.writeEndElement();
      }
      int e = 0;
      for (EdgeCursor ec = gr.edges(); ec.ok(); ec.next()) {
        x.writeStartElement("", "edge", NS);
        x.writeAttribute("id", "e" + e++);
        x.writeAttribute("source", (String) ids.get(ec.edge().source()));
        x.writeAttribute("target", (String) ids.get(ec.edge().target()));
        writeData(ctx, x, handlers, keys, ec.edge());
        x.writeEndElement();
      }
      x.writeEndElement();
      x.writeEndElement();
      x.writeEndDocument();
      x.flush();
    } catch (XMLStreamException | b.k.a.d.w ex) {
      throw new IOException(ex);
    }
  }

  private static void writeData(final b.k.a.d.t ctx, final XMLStreamWriter x, final List handlers,
      final String[] keys, final Object owner) throws XMLStreamException, b.k.a.d.w {
    for (int i = 0; i < keys.length; i++) {
      if (keys[i] != null) {
        x.writeStartElement("", "data", NS);
        x.writeAttribute("key", keys[i]);
        ((b.k.a.d.b_2) handlers.get(i)).a(ctx, owner);
        x.writeEndElement();
      }
    }
  }

  /** Reads a GraphML document into the graph. */
  public void read(final Graph gr, final InputStream in) throws IOException {
    final b.k.a.c.J ro = new b.k.a.c.J(readHandlers);
    a(gr, ro);
    b(gr, ro);
    c(gr, ro);
    f(gr, ro);
    g(gr, ro);
    final b.k.a.c.b_2 factory = a(ro, gr);
    final org.w3c.dom.Document doc;
    try {
      final javax.xml.parsers.DocumentBuilderFactory df = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      df.setNamespaceAware(true);
      doc = df.newDocumentBuilder().parse(in);
    } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException ex) {
      throw new IOException(ex);
    }
    final b.k.a.c.g ctx = new b.k.a.c.g(ro, gr);
    final Map bound = new HashMap();
    final NodeList keys = doc.getElementsByTagNameNS(NS, "key");
    for (int i = 0; i < keys.getLength(); i++) {
      final Element key = (Element) keys.item(i);
      for (Object h : ro.handlers()) {
        if (((b.k.a.c.u) h).a(key, ctx)) {
          bound.put(key.getAttribute("id"), h);
          break;
        }
      }
    }
    final Map byId = new HashMap();
    final NodeList nodes = doc.getElementsByTagNameNS(NS, "node");
    for (int i = 0; i < nodes.getLength(); i++) {
      final Element el = (Element) nodes.item(i);
      final Object node = factory.a(ctx);
      byId.put(el.getAttribute("id"), node);
      readData(ctx, bound, el, node);
    }
    final NodeList edges = doc.getElementsByTagNameNS(NS, "edge");
    for (int i = 0; i < edges.getLength(); i++) {
      final Element el = (Element) edges.item(i);
      final Object edge = factory.a(ctx, byId.get(el.getAttribute("source")), byId.get(el.getAttribute("target")));
      readData(ctx, bound, el, edge);
    }
  }

  private static void readData(final b.k.a.c.g ctx, final Map bound, final Element el, final Object owner) {
    for (org.w3c.dom.Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element && "data".equals(c.getLocalName())) {
        final b.k.a.c.u h = (b.k.a.c.u) bound.get(((Element) c).getAttribute("key"));
        if (h != null) {
          h.a(ctx, owner, (Element) c);
        }
      }
    }
  }
}

// Stand-in for a view-side GraphML deserializer; declines every node.
package b.f.a;

public class u implements b.k.a.c.p {
  public Object a(final org.w3c.dom.Node n, final b.k.a.c.g ctx) {
    return null;
  }
}

// Stand-in for the GraphML core's deserializer: reads a value from a DOM node, null when it declines.
package b.k.a.c;

public interface p {
  Object a(org.w3c.dom.Node n, g ctx);
}

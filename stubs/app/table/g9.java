// Stand-in for a view-side GraphML handler registered for both reading and writing; declines every event.
package app.table;

public class g9 implements b.k.a.c.p, b.k.a.d.o {
  public Object a(final org.w3c.dom.Node node, final b.k.a.c.g ctx) {
    return null;
  }

  public void a(final b.k.a.d.j event) {
  }
}

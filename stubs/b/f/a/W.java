// Stand-in for a view-side GraphML serialization handler; declines every event.
package b.f.a;

public class W implements b.k.a.d.o {
  public void a(final b.k.a.d.j m) {
  }
}

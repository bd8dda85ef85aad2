// Stand-in for the GraphML core's serialization handler: it may handle a value offered in an event.
package b.k.a.d;

public interface o {
  void a(j m) throws w;
}

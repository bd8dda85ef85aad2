// Stand-in for the GraphML core's read run: input handlers, deserializers and the rest of a Run.
package b.k.a.c;

import java.util.List;

public class J extends b.k.a.Run {
  public J(final List readerSerializers) {
    super(readerSerializers);
  }

  public void a(final u h) {
    handlers().add(h);
  }

  public void a(final p h) {
    serializers().add(h);
  }

  public b.k.a.HandlerList b() {
    return listeners;
  }
}

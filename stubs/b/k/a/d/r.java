// Stand-in for the GraphML core's write run: output handlers, serialization handlers and the rest
// of a Run.
package b.k.a.d;

import java.util.List;

public class r extends b.k.a.Run {
  public r(final List writerSerializers) {
    super(writerSerializers);
  }

  public b.k.a.HandlerList a() {
    return listeners;
  }

  public void b(final b_2 h) {
    handlers().add(h);
  }

  public void b(final o h) {
    serializers().add(h);
  }
}

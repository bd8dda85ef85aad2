// Stand-in for the GraphML core's write run: lookups, properties, output handlers, serialization
// handlers (the writer's first, then the run's) and listeners, each kept in order.
package b.k.a.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class r {
  private final Map lookups = new HashMap();
  private final Map properties = new HashMap();
  private final List handlers = new ArrayList();
  private final List serializers;
  private final b.k.a.HandlerList listeners = new b.k.a.HandlerList();

  public r(final List writerSerializers) {
    serializers = new ArrayList(writerSerializers);
  }

  public void a(final Class key, final Object value) {
    lookups.put(key, value);
  }

  public void a(final String name, final Object value) {
    properties.put(name, value);
  }

  public b.k.a.HandlerList a() {
    return listeners;
  }

  public void b(final b_2 h) {
    handlers.add(h);
  }

  public void b(final o h) {
    serializers.add(h);
  }

  public Object lookup(final Class key) {
    return lookups.get(key);
  }

  public Object property(final String name) {
    return properties.get(name);
  }

  public List handlers() {
    return handlers;
  }

  public List serializers() {
    return serializers;
  }
}

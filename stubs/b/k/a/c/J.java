// Stand-in for the GraphML core's read run: lookups, properties, input handlers, deserializers
// (the reader's first, then the run's) and listeners, each kept in order.
package b.k.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class J {
  private final Map lookups = new HashMap();
  private final Map properties = new HashMap();
  private final List handlers = new ArrayList();
  private final List serializers;
  private final b.k.a.HandlerList listeners = new b.k.a.HandlerList();

  public J(final List readerSerializers) {
    serializers = new ArrayList(readerSerializers);
  }

  public void a(final u h) {
    handlers.add(h);
  }

  public void a(final p h) {
    serializers.add(h);
  }

  public void a(final Class key, final Object value) {
    lookups.put(key, value);
  }

  public void a(final String name, final Object value) {
    properties.put(name, value);
  }

  public b.k.a.HandlerList b() {
    return listeners;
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

// Stand-in helper for the GraphML core's read and write runs: lookups, handlers and serializers (the
// reader's or writer's first, then the run's), each kept in order, and the run's listener list.
package b.k.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Run {
  private final Map lookups = new HashMap();
  private final List handlers = new ArrayList();
  private final List serializers;
  protected final HandlerList listeners = new HandlerList();

  protected Run(final List firstSerializers) {
    serializers = new ArrayList(firstSerializers);
  }

  public void a(final Class key, final Object value) {
    lookups.put(key, value);
  }

  /** Properties tune the real core's error handling, which this stand-in does not have: none is kept. */
  public void a(final String name, final Object value) {
  }

  public Object lookup(final Class key) {
    return lookups.get(key);
  }

  public List handlers() {
    return handlers;
  }

  public List serializers() {
    return serializers;
  }
}

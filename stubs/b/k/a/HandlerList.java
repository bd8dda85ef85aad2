// Stand-in for the GraphML core's listener list of a run: it keeps what is added, in order.
package b.k.a;

import java.util.ArrayList;
import java.util.List;

public class HandlerList {
  private final List items = new ArrayList();

  public void b(final Object item) {
    items.add(item);
  }
}

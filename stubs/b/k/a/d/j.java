// Stand-in for the GraphML core's serialization event: the value offered, its context, a handled flag.
package b.k.a.d;

public class j {
  private final t ctx;
  private final Object value;
  private boolean handled;

  public j(final t ctx, final Object value) {
    this.ctx = ctx;
    this.value = value;
  }

  public t d() {
    return ctx;
  }

  public Object c() {
    return value;
  }

  public void a(final boolean h) {
    handled = h;
  }

  public boolean handled() {
    return handled;
  }
}

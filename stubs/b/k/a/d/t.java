// Stand-in for the GraphML core's write context: the run's writer and serialization chain.
package b.k.a.d;

public class t {
  private final r run;
  private final A writer;

  public t(final r run, final A writer) {
    this.run = run;
    this.writer = writer;
  }

  public A a() {
    return writer;
  }

  /** Offers the value to the run's serialization handlers in order until one handles it. */
  public boolean serialize(final Object value) throws w {
    final j m = new j(this, value);
    for (Object h : run.serializers()) {
      ((o) h).a(m);
      if (m.handled()) {
        return true;
      }
    }
    return false;
  }
}

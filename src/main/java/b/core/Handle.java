package b.core;

/**
 * A handle that wraps its source.
 */
public class Handle {
   private final Object source;

   public Handle(Object source) {
      this.source = source;
   }

   public Object get() {
      return this.source;
   }
}

/*
 * Creates handles that wrap a given source object, through one static method.
 */
package app.table;

/**
 * Makes handles.
 */
final class HandleFactory {
   private HandleFactory() {
   }

   static b.core.Handle createHandle(Object source) {
      return new b.core.Handle(source);
   }
}

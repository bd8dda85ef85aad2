package app.table;

import java.util.HashMap;
import java.util.Map;

/**
 * Configures port views from handler maps.
 */
final class PortTemplates {
   private PortTemplates() {
   }

   /**
    * Installs a copy of the map as the view's handlers; the name is not registered anywhere.
    */
   static void configure(ShapeNodeView view, String name, Map handlers) {
      view.handlers = new HashMap(handlers);
   }
}

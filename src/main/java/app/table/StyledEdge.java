package app.table;

/**
 * An edge realizer drawn with a named style of the shared StyleRegistry.
 */
public class StyledEdge {
   private static final StyleRegistry styleRegistry = new StyleRegistry((SyntheticAccess) null);
   static Class c4Class;
   static Class clClass;
   static Class d0Class;
   static Class j6Class;
   static Class jMClass;
   static Class hoClass;
   static Class enClass;
   static Class kIClass;
   static Class bAClass;
   static Class eQClass;
   static Class bhClass;
   static Class hqClass;
   static Class fWClass;
   static Class iwClass;
   static Class jClass;
   static Class c5Class;
   private EdgeStyle configuration = styleRegistry.getDefaultConfig();

   /**
    * The one registry shared by all styled edges.
    */
   public static StyleRegistry getStyleRegistry() {
      return styleRegistry;
   }

   static EdgeStyle getConfiguration(StyledEdge edge) {
      return edge.configuration;
   }

   static void setConfiguration(StyledEdge edge, EdgeStyle configuration) {
      edge.configuration = configuration;
   }

   /**
    * Asks the view to draw the edge again; with no view attached it does nothing.
    */
   public void repaint() {
   }

   /**
    * Loads as PortConfigAdapter.loadClass does: a missing class is an error, not a checked exception.
    */
   static Class loadClass(String className) {
      return PortConfigAdapter.loadClass(className);
   }
}

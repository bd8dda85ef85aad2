package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a view graph that holds entries; its source is the graph.
 */
abstract class BaseLayer {
   final List entries = new ArrayList();
   Object source;

   /**
    * Nothing reads the model or the type, so only the graph is kept, as the source.
    */
   BaseLayer(LayoutGraph graph, b.f.model.LayerModel model, int type) {
      this.source = graph;
   }

   abstract void initialize();
}

package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a view graph that holds entries; its source is the graph.
 */
abstract class BaseLayer {
   final LayoutGraph graph;
   final b.f.model.LayerModel model;
   final int type;
   final List entries = new ArrayList();
   Object source;

   BaseLayer(LayoutGraph graph, b.f.model.LayerModel model, int type) {
      this.graph = graph;
      this.model = model;
      this.type = type;
      this.source = graph;
   }

   abstract void initialize();
}

/*
 * A BaseLayer that creates a handle from its source when constructed and, on initialize, adds one
 * TransientEntry with a null second argument.
 */
package app.table;

class TransientLayer extends BaseLayer {
   private final b.core.Handle handle;

   TransientLayer(LayoutGraph graph, b.f.model.LayerModel model, int type) {
      super(graph, model, type);
      this.handle = HandleFactory.createHandle(this.source);
   }

   void initialize() {
      this.entries.add(new TransientEntry(this, null));
   }

   /**
    * Static accessor that returns the layer's handle.
    */
   static b.core.Handle getHandle(TransientLayer layer) {
      return layer.handle;
   }
}

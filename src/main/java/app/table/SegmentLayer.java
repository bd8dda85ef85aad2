/*
 * A BaseLayer whose initialize step adds a single SegmentEntry bound to this layer.
 */
package app.table;

class SegmentLayer extends BaseLayer {
   SegmentLayer(LayoutGraph graph, b.f.model.LayerModel model, int type) {
      super(graph, model, type);
   }

   void initialize() {
      this.entries.add(new SegmentEntry(this));
   }
}

package app.table;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node view with labels and named properties.
 */
public class ShapeNodeView extends NodeView {
   private final List labels = new ArrayList();
   private final Map properties = new HashMap();

   public ShapeNodeView() {
   }

   /**
    * Copies frame, colours, model, selection and handlers. Labels and properties are not copied:
    * no view ever gets a label, and nothing reads a property.
    */
   public ShapeNodeView(NodeView view) {
      this.frame.setRect(view.frame);
      this.fillColor = view.fillColor;
      this.lineColor = view.lineColor;
      this.textColor = view.textColor;
      this.model = view.model;
      this.selected = view.selected;
      this.handlers.putAll(view.handlers);
   }

   public void putProperty(String key, Object value) {
      this.properties.put(key, value);
   }

   public void setFrame(Rectangle2D frame) {
      this.frame.setRect(frame);
   }

   /**
    * Sets the size; the top-left corner stays.
    */
   public void setSize(double width, double height) {
      this.frame.setRect(this.frame.getX(), this.frame.getY(), width, height);
   }

   public int labelCount() {
      return this.labels.size();
   }

   public Object getLabel(int index) {
      return this.labels.get(index);
   }

   public void removeLabel(Object label) {
      this.labels.remove(label);
   }
}

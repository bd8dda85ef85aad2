/*
 * Holds the drawing state of a node view, plus a map from handler interface classes to handler
 * objects. Hit testing, edge intersection and painting each look up the handler stored under their
 * interface class, cast it and pass it this view. Each of these methods therefore needs its entry
 * in the map before it is called. Subclasses in the package set the fields directly.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * A view with a frame, colours, a shape model and a selected flag. Its contains test, intersection
 * test and painting come from the handlers keyed by b.f.dY, b.f.jQ and b.f.id.
 */
public abstract class NodeView {
   /**
    * Final and changed in place by setRect, so the object returned by getFrame sees later changes
    * and edits to it move the view.
    */
   final Rectangle2D frame = new Rectangle2D.Double();
   Color fillColor;
   Color lineColor;
   Color textColor;
   ShapeModel model;
   boolean selected;
   /**
    * ShapeNodeView's copy constructor and PortTemplates.configure fill this map.
    */
   Map handlers = new HashMap();

   public Rectangle2D getFrame() {
      return this.frame;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public boolean contains(double x, double y) {
      return ((b.f.dY) this.handlers.get(b.f.dY.class)).contains(this, x, y);
   }

   /**
    * The handler gets the view and the segment from (x1, y1) to (x2, y2), writes any point it
    * finds into result, and its boolean is returned unchanged.
    */
   public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
      return ((b.f.jQ) this.handlers.get(b.f.jQ.class)).findIntersection(this, x1, y1, x2, y2, result);
   }

   public void paint(Graphics2D g) {
      ((b.f.id) this.handlers.get(b.f.id.class)).paint(this, g);
   }

   public Color getFillColor() {
      return this.fillColor;
   }

   public void setFillColor(Color fillColor) {
      this.fillColor = fillColor;
   }

   public Color getLineColor() {
      return this.lineColor;
   }

   public void setLineColor(Color lineColor) {
      this.lineColor = lineColor;
   }

   public Color getTextColor() {
      return this.textColor;
   }

   public void setTextColor(Color textColor) {
      this.textColor = textColor;
   }

   public ShapeModel getModel() {
      return this.model;
   }

   public void setModel(ShapeModel model) {
      this.model = model;
   }
}

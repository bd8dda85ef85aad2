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
   final Rectangle2D frame = new Rectangle2D.Double();
   Color fillColor;
   Color lineColor;
   Color textColor;
   ShapeModel model;
   boolean selected;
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

   /**
    * Without a contains-test handler this is the frame test.
    */
   public boolean contains(double x, double y) {
      b.f.dY test = (b.f.dY) this.handlers.get(b.f.dY.class);
      return test != null ? test.contains(this, x, y) : this.frame.contains(x, y);
   }

   /**
    * Without an intersection-test handler this finds nothing.
    */
   public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
      b.f.jQ test = (b.f.jQ) this.handlers.get(b.f.jQ.class);
      return test != null && test.findIntersection(this, x1, y1, x2, y2, result);
   }

   /**
    * Without a painter handler this draws nothing.
    */
   public void paint(Graphics2D g) {
      b.f.id painter = (b.f.id) this.handlers.get(b.f.id.class);
      if (painter != null) {
         painter.paint(this, g);
      }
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

/*
 * Turns a lookup map of handler implementations into port hit testing, painting, intersection and
 * appearance settings. The constructor builds one template view, a ShapeNodeView made from the
 * shared empty default and configured by PortTemplates from the map. It also records whether the
 * map holds a matching instance for each of three capability keys. Every hit, paint or intersect
 * call wraps that template in a new view positioned on the port's frame and delegates to it, or
 * throws IllegalStateException when the capability is absent. The colour and model setters change
 * the shared template, so they affect every later per-port view.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortConfigAdapter implements PortBehavior, SelectionAware, PortAppearance {
   /**
    * Key passed to PortTemplates.configure when the template is built.
    */
   private static final String TEMPORARY_KEY = "y.view.PortConfigurationAdapter.TEMPORARY";
   /**
    * Property key under which wrapForPort stores the port on each per-port view.
    */
   private static final String PORT_KEY = "y.view.PortConfigurationAdapter.PORT";
   /**
    * Built once when the class loads, with zero size, null colours and no labels, and used as the
    * base of every adapter's template.
    */
   private static final NodeView defaultTemplate = createDefaultTemplate();
   private final NodeView template;
   private final boolean containsEnabled;
   private final boolean intersectionEnabled;
   private final boolean paintEnabled;
   private boolean selected;
   /**
    * Class keys, filled the first time loadClass resolves them and reused after that.
    */
   static Class dyClass;
   static Class jqClass;
   static Class idClass;
   static Class kiClass;

   public PortConfigAdapter(Map lookup) {
      this.template = buildTemplate(lookup);
      // Each flag is true only when the value stored under the class key is an instance of that
      // class, so a missing or wrongly typed entry disables the capability.
      this.containsEnabled = hasInstance(dyClass == null ? (dyClass = loadClass("b.f.dY")) : dyClass, lookup);
      this.intersectionEnabled = hasInstance(jqClass == null ? (jqClass = loadClass("b.f.jQ")) : jqClass, lookup);
      this.paintEnabled = hasInstance(idClass == null ? (idClass = loadClass("b.f.id")) : idClass, lookup);
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public boolean hit(Port port, double x, double y) {
      if (this.containsEnabled) {
         return this.createTemplate(port).contains(x, y);
      } else {
         throw new IllegalStateException("No ContainsTest implementation");
      }
   }

   public void paint(Port port, Graphics2D graphics) {
      if (this.paintEnabled) {
         NodeView portView = this.createTemplate(port);
         // Replaces the selection state set in wrapForPort with one that also requires the port to
         // be selected in this graphics context.
         portView.setSelected(this.isSelected() && Port.isSelectedIn(port, graphics));
         portView.paint(graphics);
      } else {
         throw new IllegalStateException("No Painter implementation.");
      }
   }

   public boolean intersects(Port port, double x1, double y1, double x2, double y2, Point2D outPoint) {
      if (this.intersectionEnabled) {
         return this.createTemplate(port).findIntersection(x1, y1, x2, y2, outPoint);
      } else {
         throw new IllegalStateException("No IntersectionTest implementation.");
      }
   }

   public Color getFillColor() {
      return this.template.getFillColor();
   }

   public void setFillColor(Color fillColor) {
      this.template.setFillColor(fillColor);
   }

   public Color getLineColor() {
      return this.template.getLineColor();
   }

   public void setLineColor(Color lineColor) {
      this.template.setLineColor(lineColor);
   }

   public Color getTextColor() {
      return this.template.getTextColor();
   }

   public void setTextColor(Color textColor) {
      this.template.setTextColor(textColor);
   }

   public ShapeModel getModel() {
      return this.template.getModel();
   }

   public void setModel(ShapeModel model) {
      this.template.setModel(model);
   }

   /**
    * Builds a new view on each call, so the port property, frame and selection never land on the
    * shared template.
    */
   protected NodeView wrapForPort(NodeView templatePort, Port port) {
      ShapeNodeView portTemplate = new ShapeNodeView(templatePort);
      portTemplate.putProperty(PORT_KEY, port);
      portTemplate.setFrame(Port.getFrame(port));
      portTemplate.setSelected(this.isSelected() && port.isSelected());
      return portTemplate;
   }

   private NodeView createTemplate(Port port) {
      return this.wrapForPort(this.template, port);
   }

   private static NodeView createDefaultTemplate() {
      ShapeNodeView portTemplate = new ShapeNodeView();
      portTemplate.setSize(0.0D, 0.0D);
      portTemplate.setFillColor(null);
      portTemplate.setLineColor(null);
      portTemplate.setTextColor(null);

      // Removes label 0 repeatedly until the count reaches zero, which clears every label.
      while(portTemplate.labelCount() > 0) {
         portTemplate.removeLabel(portTemplate.getLabel(0));
      }

      return portTemplate;
   }

   private static NodeView buildTemplate(Map lookup) {
      // Changes the caller's map: when the value stored under this key is missing or of the wrong
      // type, a DefaultPortHandler is put in its place before the template is configured.
      if (!hasInstance(kiClass == null ? (kiClass = loadClass("b.f.ki")) : kiClass, lookup)) {
         lookup.put(kiClass == null ? (kiClass = loadClass("b.f.ki")) : kiClass, new DefaultPortHandler());
      }

      ShapeNodeView portTemplate = new ShapeNodeView(defaultTemplate);
      PortTemplates.configure(portTemplate, TEMPORARY_KEY, lookup);
      return portTemplate;
   }

   /**
    * A null map value fails isInstance, so absent keys count as false.
    */
   private static boolean hasInstance(Class query, Map map) {
      return query.isInstance(map.get(query));
   }

   /**
    * Rethrows a missing class as the unchecked NoClassDefFoundError, so the lazy field
    * initialisers can call this without a try block.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

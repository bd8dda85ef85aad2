/*
 * Hit-tests an edge realizer against a point and reports which segment of its path lies within
 * five units. A plain path runs from the source point through the control points not covered by
 * the source or target node to the target point. A self-loop with a single control point is
 * instead treated as a ring through the source anchor and that point. isHit builds on
 * locateSegment and rejects hits near either end of the edge.
 */
package app.table;

import app.base.Edge;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

public class EdgeHitTester implements HitTestable
{
  public boolean isHit(EdgeRealizer er, PointList pl, GeneralPath gp, double x, double y)
  {
    if (!er.isVisible())
      return false;
    
    boolean hit = locateSegment(er, pl, gp, x, y) > 0;
    if (hit)
    {    
      // Distances are compared squared, so 25 means within 5 units of the source or target point.
      if (er.getSourcePoint().distanceSq(x, y) < 25)
        return false;
      
      if (er.getTargetPoint().distanceSq(x, y) < 25)
        return false;
    }
    return hit;
  }

  /**
   * Finds the number of the segment to hit the mouse point.
   */
  public int locateSegment(EdgeRealizer er, PointList pl, GeneralPath gp, double mouseX, double mouseY)
  {
    Edge edge = er.getEdge();
    // The loop is modelled as a circle whose diameter runs from the source anchor to the control
    // point, and a hit is a point within 5 units of its outline. Example: anchor to control
    // distance 40 gives an outer circle of diameter 50 and an inner one of 30, so a point 18 from
    // the midpoint hits and one 12 away does not.
    if (edge != null && edge.isSelfLoop() && pl.size() == 1)
    {
      LayoutGraph lg = (LayoutGraph) edge.getGraph();
      NodeRealizer sn = lg.getRealizer(edge.source());
                
      // A point inside the source node counts as no segment.
      if (sn.contains(mouseX, mouseY))
        return 0;
      
      ControlPoint cp = (ControlPoint) pl.last();
      double tx = cp.getX();
      double ty = cp.getY();
      
      Point2D controlPt = new Point2D.Double(tx, ty);
      
      double ax = er.getAnchors().anchorX(sn);
      double ay = er.getAnchors().anchorY(sn);
      double sLength = new Point2D.Double(ax, ay).distance(controlPt);
      
      double ringWidth = 10;
      
      double diameter = sLength + ringWidth;
      double radius = diameter / 2d;
      
      double cx = (tx + ax) / 2d;
      double cy = (ty + ay) / 2d;
    
      Ellipse2D big = new Ellipse2D.Double(cx - radius, cy - radius, diameter, diameter);
      if (big.contains(mouseX, mouseY))
      {
        // When sLength is at most 10 the inner diameter is 0, so the whole outer disc counts as
        // ring.
        diameter = sLength > ringWidth ? (sLength - ringWidth) : 0;
        radius = diameter / 2d;
        
        cx = (tx + ax) / 2d;
        cy = (ty + ay) / 2d;
        
        Ellipse2D small = new Ellipse2D.Double(cx - radius, cy - radius, diameter, diameter);
        if (diameter > 0 && small.contains(mouseX, mouseY))
          return 0;
        
        // With x1 and y1 this forms a cross product of anchor-to-mouse and anchor-to-control; a
        // result of exactly zero picks segment 2.
        double x0 = (mouseX - ax);
        double y0 = (mouseY - ay);

        double x1 = (ax - tx);
        double y1 = (ty - ay);
        
        // the side of the line from anchor to control point decides the segment
        return x0 * y1 + y0 * x1 < 0d ? 1 : 2;
      }
    }      
    else
    {
      Point2D sp = er.getSourcePoint();
      double prevAx = sp.getX();
      double prevAy = sp.getY();
      ArrayList points = new ArrayList();
      // Example: three control points with the first inside the source node give skipped 1, so the
      // segment from the source point to the second control point is reported as 2.
      int skipped = trimCoveredPoints(er, pl, points);
      // segments are numbered from 1, counting the points covered by the source node
      for (int i = 0; i < points.size(); i++)
      {
        ControlPoint cp = (ControlPoint) points.get(i);
        double ax = cp.getX();
        double ay = cp.getY();
        if (Line2D.ptSegDistSq(prevAx, prevAy, ax, ay, mouseX, mouseY) < 25)
          return skipped + 1 + i;
        
        prevAx = ax;
        prevAy = ay;
      } 
      Point2D tp = er.getTargetPoint();
      if (Line2D.ptSegDistSq(prevAx, prevAy, tp.getX(), tp.getY(), mouseX, mouseY) < 25)
        return points.size() + skipped + 1;        
    }
    // Also reached when a self-loop point lies outside the outer circle.
    return 0;
  }
  
  /**
   * Copies pl into points, strips leading points inside the source node and trailing points inside
   * the target node, and returns how many leading points were stripped.
   */
  private static int trimCoveredPoints(EdgeRealizer er, PointList pl, ArrayList points)
  {
    points.clear();
    points.addAll(pl);
    
    NodeRealizer node = er.getSourceNode();
    
    int skipped = 0;
    while (!points.isEmpty())
    {
      ControlPoint cp = (ControlPoint) points.get(0);
      if (node.contains(cp.getX(), cp.getY()))
      {
        points.remove(cp);
        ++skipped;
      }
      else
      {
        break;
      }
    }
    
    // Reversing lets the same front-removal loop strip the points at the target end; the second
    // reverse restores path order, and these removals are not counted because numbering only needs
    // the source-side offset.
    Collections.reverse(points);
    node = er.getTargetNode();
    
    while (!points.isEmpty())
    {
      ControlPoint cp = (ControlPoint) points.get(0);
      if (node.contains(cp.getX(), cp.getY()))
      {
        points.remove(cp);
      }
      else
      {
        break;
      }
    }
    
    Collections.reverse(points);
    
    return skipped;
  }
}

package app.table;

import app.base.Edge;
import java.awt.geom.Point2D;

/**
 * An edge's realizer: its end realizers come from the view graph, its end points from its anchor.
 */
public class EdgeRealizer
{
  private final Edge edge;
  private final EdgeAnchor anchor = new EdgeAnchor();

  public EdgeRealizer(Edge edge)
  {
    this.edge = edge;
  }

  /**
   * Nothing hides an edge, so it is always visible.
   */
  public boolean isVisible()
  {
    return true;
  }

  public Edge getEdge()
  {
    return edge;
  }

  /**
   * The anchor of both ends (an anchor is the node centre, so one serves both).
   */
  public EdgeAnchor getAnchors()
  {
    return anchor;
  }

  public NodeRealizer getSourceNode()
  {
    return ((LayoutGraph) edge.getGraph()).getRealizer(edge.source());
  }

  public NodeRealizer getTargetNode()
  {
    return ((LayoutGraph) edge.getGraph()).getRealizer(edge.target());
  }

  public Point2D getSourcePoint()
  {
    NodeRealizer node = getSourceNode();
    return new Point2D.Double(anchor.anchorX(node), anchor.anchorY(node));
  }

  public Point2D getTargetPoint()
  {
    NodeRealizer node = getTargetNode();
    return new Point2D.Double(anchor.anchorX(node), anchor.anchorY(node));
  }
}

package app.table;

/**
 * Where an edge end meets its node: the node centre.
 */
public class EdgeAnchor
{
  public double anchorX(NodeRealizer node)
  {
    return node.getCenterX();
  }

  public double anchorY(NodeRealizer node)
  {
    return node.getCenterY();
  }
}

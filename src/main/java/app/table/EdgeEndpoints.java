/*
 * Supplies the source and target locations of an edge for a node realizer.
 */
package app.table;

import app.geom.Location;

public interface EdgeEndpoints
{
  public Location getSourceLocation(NodeRealizer node);

  public Location getTargetLocation(NodeRealizer node);
}

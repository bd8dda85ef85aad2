package app.table;

import java.util.ArrayList;

/**
 * The control points of an edge, in order from source to target.
 */
public class PointList extends ArrayList
{
  public Object last()
  {
    return get(size() - 1);
  }
}

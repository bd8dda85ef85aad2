package app.table;

import app.table.model.Layout;
import java.util.ArrayList;
import java.util.List;

/**
 * A realizer of an item of a layout, holding child items.
 */
abstract class ItemRealizer
{
  final List children = new ArrayList();

  /**
   * Nothing reads the graph, the layout or the parent, so none is kept.
   */
  ItemRealizer(LayoutGraph layoutGraph, Layout layout, int parent)
  {
  }

  abstract void initChildren();
}

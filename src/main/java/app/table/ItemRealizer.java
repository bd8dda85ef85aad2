package app.table;

import app.table.model.Layout;
import java.util.ArrayList;
import java.util.List;

/**
 * A realizer of an item of a layout, holding child items.
 */
abstract class ItemRealizer
{
  final LayoutGraph layoutGraph;
  final Layout layout;
  final int parent;
  final List children = new ArrayList();

  ItemRealizer(LayoutGraph layoutGraph, Layout layout, int parent)
  {
    this.layoutGraph = layoutGraph;
    this.layout = layout;
    this.parent = parent;
  }

  abstract void initChildren();
}

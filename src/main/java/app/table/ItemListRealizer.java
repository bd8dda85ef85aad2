package app.table;

import app.table.model.Layout;

/**
 * Item realizer that holds a single child item.
 */
class ItemListRealizer extends ItemRealizer
{

  ItemListRealizer(LayoutGraph layoutGraph, Layout layout, int parent)
  {
    super(layoutGraph, layout, parent);
    
  }

  /**
   * Always adds exactly one ChildItem owned by this realizer.
   */
  void initChildren()
  {
    children.add(new ChildItem(this));
  }
  
}

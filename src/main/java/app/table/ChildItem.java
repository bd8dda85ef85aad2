package app.table;

/**
 * A child item of an item realizer.
 */
class ChildItem
{
  final ItemRealizer owner;

  ChildItem(ItemRealizer owner)
  {
    this.owner = owner;
  }
}

package app.table;

/**
 * An entry of an ordered list, placed by its position.
 */
class ListEntry
{
  double position;
}

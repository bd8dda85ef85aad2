/*
 * Orders ListEntry objects by their position field through Comparisons.compare.
 */
package app.table;

import app.util.Comparisons;
import java.util.Comparator;

/**
 * Compares list entries based on their associated position.
 */
class PositionComparator implements Comparator
{
  private final OrderedList owner;

  PositionComparator(OrderedList owner)
  {
    this.owner = owner;
  }

  public int compare(Object o1, Object o2)
  {
    ListEntry e1 = ((ListEntry) o1);
    ListEntry e2 = ((ListEntry) o2);

    // Casts fail with ClassCastException for anything other than ListEntry.
    return Comparisons.compare(e1.position, e2.position);
  }
}

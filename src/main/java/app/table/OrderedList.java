package app.table;

/**
 * A list whose entries are ordered by position.
 */
class OrderedList
{
}

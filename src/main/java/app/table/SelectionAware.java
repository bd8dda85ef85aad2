package app.table;

/**
 * Something that can be selected.
 */
public interface SelectionAware
{
}

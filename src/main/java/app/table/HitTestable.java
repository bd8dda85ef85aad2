package app.table;

/**
 * Something that hit-tests view items.
 */
public interface HitTestable
{
}

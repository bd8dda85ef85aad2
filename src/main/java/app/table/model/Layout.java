package app.table.model;

/**
 * The layout an item realizer belongs to.
 */
public class Layout
{
}

package app.table;

/**
 * The shape model of a view.
 */
public interface ShapeModel
{
}

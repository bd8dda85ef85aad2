package app.table;

/**
 * A view object that GraphML writes through a serializer.
 */
public interface dj {
}

package app.table;

/**
 * A view object that GraphML reads.
 */
public interface jV {
}

package app.table;

/**
 * A view object read through the parse context's reader.
 */
public interface jh extends jV {
}

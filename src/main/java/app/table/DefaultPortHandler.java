package app.table;

/**
 * The port handler a port map gets when it has none.
 */
class DefaultPortHandler implements b.f.ki {
}

package app.table;

/**
 * The bend handler of the default edge style.
 */
class DefaultBendHandler implements b.f.bh {
}

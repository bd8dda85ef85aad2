package app.table;

/**
 * The path calculator of the default edge style.
 */
class DefaultPathCalculator implements b.f.ho {
}

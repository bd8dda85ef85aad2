package app.table;

/**
 * A segment of a path. Its type numbers are its own: 2 is a cubic curve (where PathIterator
 * uses 3).
 */
abstract class PathSegment {
}

package app.geom;

/**
 * A location handed out for an edge end.
 */
public class Location {
}

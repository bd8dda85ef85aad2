package app.geom;

/**
 * A position held by a PositionInfo.
 */
public interface Position {
}

package b.f;

/**
 * Handler key of an edge style; a marker.
 */
public interface j {
}

package b.f;

/**
 * Handler key of a port map; a marker.
 */
public interface ki {
}

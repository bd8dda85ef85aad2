package app.layout.force;

/**
 * Marks what the host finds for a node layout.
 */
public interface LayoutHandle {
}

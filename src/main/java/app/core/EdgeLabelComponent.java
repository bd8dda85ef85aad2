package app.core;

/**
 * An edge label model.
 */
public interface EdgeLabelComponent {
}

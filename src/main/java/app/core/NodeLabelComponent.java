package app.core;

/**
 * A node label model.
 */
public interface NodeLabelComponent {
}

package app.core;

/**
 * A node label model that the balloon labeling keeps.
 */
public class NodeLabel implements NodeLabelComponent {
}

package app.core;

/**
 * An edge label model that the balloon labeling keeps.
 */
public class EdgeLabelModel implements EdgeLabelComponent {
}

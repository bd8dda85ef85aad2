package app.layout.force;

/**
 * Settings handed to a layout component.
 */
public class LayoutSettings {
}

package app.layout.force;

/**
 * Marks the owner of a layout component.
 */
interface LayoutOwner {
}

package app.layout.force;

/**
 * A part the engine owns for one run.
 */
interface LayoutComponent {
	void setOwner(LayoutOwner owner);

	void reset();
}

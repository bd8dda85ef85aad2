package app.layout.force;

/**
 * A box whose y and height can be written.
 */
interface BoxShape {
	double getX();

	double getY();

	double getWidth();

	double getHeight();

	double getDepth();

	void setY(double y);

	void setHeight(double height);
}

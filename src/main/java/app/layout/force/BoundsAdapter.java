/*
 * Exposes a Box3D through the BoxShape interface by forwarding each getter, and the setters for y
 * and height, straight to the wrapped box.
 */
package app.layout.force;

import app.layout.store.Box3D;

class BoundsAdapter implements BoxShape {
	private final Box3D box;

	BoundsAdapter(Box3D box) {
		// The box is not checked, so a null box fails only when a getter or setter is first
		// called.
		this.box = box;
	}

	public double getX() {
		return this.box.getX();
	}

	public double getY() {
		return this.box.getY();
	}

	public double getWidth() {
		return this.box.getWidth();
	}

	public void setY(double y) {
		this.box.setY(y);
	}

	public double getHeight() {
		return this.box.getHeight();
	}

	public void setHeight(double height) {
		this.box.setHeight(height);
	}

	public double getDepth() {
		return this.box.getDepth();
	}
}

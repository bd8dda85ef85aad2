/*
 * A per-node force that pushes a node along its own position vector, scaled by its mass, its
 * inertia and a strength that defaults to 100.
 */
package app.layout.force;

class CenteringForce implements NodeForce {
	private double strength;

	CenteringForce() {
		this(100.0D);
	}

	CenteringForce(double strength) {
		this.strength = strength;
	}

	public double getStrength() {
		return this.strength;
	}

	public void setStrength(double strength) {
		this.strength = strength;
	}

	public void applyForce(NodeInfo info, LayoutContext context, MutableVector force) {
		// Zero mass, inertia of exactly 1, or a node at the origin adds nothing, and the origin
		// check keeps a zero vector out of normalize.
		if (info.getMass() != 0.0D) {
			if (info.getInertia() != 1.0D) {
				double root = Math.sqrt(info.getMass());
				if (root != 0.0D) {
					Vector3 position = info.getPosition();
					if (!position.isZero()) {
						force.set(position.getX(), position.getY(), position.getZ());
						force.normalize();
						// The magnitude is (1 - inertia) * sqrt(mass) * strength; for example mass
						// 4, inertia 0.5 and strength 100 give 0.5 * 2 * 100 = 100 along the unit
						// position vector.
						force.scale((1.0D - info.getInertia()) * root * this.strength);
						info.addForce(force);
					}
				}
			}
		}
	}
}

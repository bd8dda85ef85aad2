package app.layout.force;

/**
 * A force on one particle; adds to (or sets) acc and returns the vector it computed.
 */
interface Force {
	Vector3 compute(Particle particle, LayoutContext context, MutableVector acc);
}

package app.layout.force;

/**
 * An easing of the run's time t in [0, 1].
 */
interface Easing {
	double ease(double t);

	boolean isComplete(double t);

	String getName();
}

package app.layout.force;

/**
 * When a run stops: the iteration count, the time limit, the movement and force thresholds, and
 * the easing of the cooling temperature.
 */
public class IterationSchedule {
	private static final Easing[] EASINGS = {new QuadraticNegEase(), new CubicNegEase()};

	private long timeLimit = Long.MAX_VALUE;
	private double movementThreshold;
	private double forceThreshold;
	private Easing easing = EASINGS[0];

	public long getTimeLimit() {
		return this.timeLimit;
	}

	/**
	 * In milliseconds.
	 */
	public void setTimeLimit(long timeLimit) {
		this.timeLimit = timeLimit;
	}

	public double getMovementThreshold() {
		return this.movementThreshold;
	}

	public void setMovementThreshold(double movementThreshold) {
		this.movementThreshold = movementThreshold;
	}

	public double getForceThreshold() {
		return this.forceThreshold;
	}

	public void setForceThreshold(double forceThreshold) {
		this.forceThreshold = forceThreshold;
	}

	public int getMaxIterations() {
		return 300;
	}

	Easing getEasing() {
		return this.easing;
	}

	/**
	 * Picks the easing of that name ("Quad Neg" or "Cubic Neg"); other names change nothing.
	 */
	public void setEasing(String name) {
		for (Easing candidate : EASINGS) {
			if (candidate.getName().equals(name)) {
				this.easing = candidate;
			}
		}
	}
}

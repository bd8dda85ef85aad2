package app.layout.force;

import app.table.HashChainNode;

/**
 * Quadratic negative easing function.
 */
class QuadraticNegEase implements Easing {

    private static final long key = HashChainNode.makeWithRef(52112044053223003L, 8563233124189749871L, null).hashAndAdvance(11181477399658L);

    QuadraticNegEase() {
    }

    /**
     * Returns the quadratic negative ease value for time t.
     *
     * @param t the time in [0,1]
     * @return (1-t)^2, or 0 once complete
     */
    public double ease(final double t) {
        // Falls from 1 at t=0 to 0 at t=1, e.g. 0.25 at t=0.5. Any t of 1 or more gives 0, and t
        // below 0 gives values above 1.
        if (isComplete(t)) {
            return 0;
        }
        return (1 - t) * (1 - t);
    }

    /**
     * Tests whether the easing is complete at time t.
     *
     * @param t the time in [0,1]
     * @return true if t >= 1
     */
    public boolean isComplete(final double t) {
        return t >= 1.0;
    }

    /**
     * Returns the name of this easing function.
     *
     * @return "Quad Neg"
     */
    public String getName() { return "Quad Neg"; }
}

package app.layout.force;

import app.table.HashChainNode;

/**
 * Cubic negative easing function.
 */
class CubicNegEase implements Easing {

    private static final long key = HashChainNode.makeWithRef(2639084487075010418L, 8453616117232738850L, null).hashAndAdvance(162400955802725L);

    CubicNegEase() {
    }

    /**
     * Returns the cubic negative ease value for time t.
     *
     * @param t the time in [0,1]
     * @return (1-t)^3, or 0 once complete
     */
    public double ease(final double t) {
        // Falls from 1 at t=0 to 0 at t=1, e.g. 0.125 at t=0.5. Any t of 1 or more gives 0, and t
        // below 0 gives values above 1.
        if (isComplete(t)) {
            return 0;
        }
        return (1 - t) * (1 - t) * (1 - t);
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
     * @return "Cubic Neg"
     */
    public String getName() { return "Cubic Neg"; }
}

/*
 * Decides from a layout context whether iteration has converged, and measures it.
 */
package app.layout.force;

public interface ConvergenceCheck {
    boolean isConverged(final LayoutContext context);

    double measure(final LayoutContext context);
}

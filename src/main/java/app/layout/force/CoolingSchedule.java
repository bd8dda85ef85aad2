/*
 * An iteration schedule whose movement and force thresholds fall linearly as progress rises, with
 * its time limit set to Long.MAX_VALUE.
 */
package app.layout.force;

public class CoolingSchedule extends IterationSchedule {
    private double progress;

    public CoolingSchedule() {
        super();

        // Starting at progress 1 puts both thresholds at 0.02 until setProgress is called.
        this.setTimeLimit(Long.MAX_VALUE);
        this.setProgress(1.0);
    }

    public double getProgress() {
        return this.progress;
    }

    public void setProgress(final double _progress) {
        this.progress = _progress;
        this.updateSchedule(_progress);
    }

    /**
     * Progress 0 gives movement 0.5 and force 0.2, progress 1 gives 0.02 for both, and 0.5 gives
     * 0.26 and 0.11. Ratios outside 0 to 1 are not clamped.
     */
    private void updateSchedule(final double ratio) {
        {
            final double min = 0.02;
            final double max = 0.5;
            double val = max;
            val -= (max - min) * ratio;
            this.setMovementThreshold(val);
        }

        {
            final double min = 0.02;
            final double max = 0.2;
            double val = max;
            val -= (max - min) * ratio;
            this.setForceThreshold(val);
        }
    }
}

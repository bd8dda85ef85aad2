package app.layout;

/**
 * The settings of a solver run and its time budget in milliseconds.
 */
public class LayoutContext
{
    public LayoutContext(LayoutSettings settings, long monitor)
    {
        this.settings = settings;
        this.monitor = monitor;
    }

    public LayoutSettings getSettings()
    {
        return settings;
    }

    public long getMonitor()
    {
        return monitor;
    }

    private final LayoutSettings settings;
    private final long monitor;
}

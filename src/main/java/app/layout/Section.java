package app.layout;

/**
 * A section that a terminal part keeps clear, by its length.
 */
public class Section
{
    public Section(double length)
    {
        this.length = length;
    }

    public double getLength()
    {
        return length;
    }

    private final double length;
}

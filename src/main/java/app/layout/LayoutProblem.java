package app.layout;

import java.util.List;

/**
 * The parts to place along one axis, in their order, with their positions.
 */
public class LayoutProblem
{
    public LayoutProblem(List<Part> parts, boolean allowsNegative)
    {
        this.parts = parts;
        this.allowsNegative = allowsNegative;
    }

    public boolean allowsNegative()
    {
        return allowsNegative;
    }

    /**
     * The live list of parts; solving reorders it.
     */
    public List<Part> getParts()
    {
        return parts;
    }

    public int size()
    {
        return parts.size();
    }

    public Part getPart(int index)
    {
        return parts.get(index);
    }

    public double getPosition(Part part)
    {
        return part.position;
    }

    public void setPosition(Part part, double position)
    {
        part.position = position;
    }

    private final List<Part> parts;
    private final boolean allowsNegative;
}

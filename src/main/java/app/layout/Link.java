package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts joined by one link.
 */
public class Link
{
    /**
     * The live list of the linked parts.
     */
    public List<Part> getParts()
    {
        return parts;
    }

    private final List<Part> parts = new ArrayList<>();
}

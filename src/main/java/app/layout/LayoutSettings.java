package app.layout;

import java.util.Map;

/**
 * The slots and the sections by terminal that a solver works with.
 */
public class LayoutSettings
{
    static final boolean BRANCH_FLAG = false;

    /**
     * @param limits the slots, or null for free positions
     */
    public LayoutSettings(Limits limits, Map<Object, Section> sections)
    {
        this.limits = limits;
        this.sections = sections;
    }

    public Limits getLimits()
    {
        return limits;
    }

    public Section getSection(Object terminal)
    {
        return sections.get(terminal);
    }

    private final Limits limits;
    private final Map<Object, Section> sections;
}

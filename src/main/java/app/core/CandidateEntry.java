package app.core;

/**
 * A candidate with the number of times it may still be handed out.
 */
class CandidateEntry implements Candidate
{
    final PortSpec spec;
    int remaining;

    CandidateEntry (PortSpec spec, int capacity)
    {
        this.spec = spec;
        this.remaining = capacity;
    }

    CandidateEntry (CandidateEntry other)
    {
        this.spec = other.spec;
        this.remaining = other.remaining;
    }

    public PortSpec getCost ()
    {
        return spec;
    }
}

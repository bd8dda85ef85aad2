package app.core;

/**
 * A port candidate of a {@link PortCandidateSet}.
 */
public interface Candidate
{
    PortSpec getCost ();
}

package app.core;

import app.base.Edge;

/**
 * Hands out the candidates of a {@link PortCandidateSet}.
 */
public interface CandidateSelector
{
    Candidate nextCandidate ();

    Candidate selectMaxCandidate (Edge edge, boolean isSource, int capacity);

    Candidate selectMinCandidate (
        Edge edge,
        boolean isSource,
        double bendCoef,
        double bestCostFactor,
        int capacity
    );
}

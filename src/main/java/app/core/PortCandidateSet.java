/*
 * Collects port specs with capacities and keeps a running capacity total. createSelector hands the
 * list to a CandidateSelection, which works on its own entry objects and calls back into
 * calculateCost and calculateBoundedCost. A subclass can override those hooks to change how
 * candidates are scored.
 */
package app.core;

import app.base.Edge;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PortCandidateSet
{
    public static final Object dpKey = "y.layout.PortCandidateSet.DP_KEY";

    static final Comparator candidateOrder = new CandidateComparator    ();

    private List candidates = new ArrayList    ();

    /**
     * Kept as a long so summing many int capacities cannot overflow; getTotalCapacity clamps it to
     * Integer.MAX_VALUE.
     */
    private long totalCapacity;

    public void addCandidate    (PortSpec portSpec)
    {
        addCandidate (portSpec, 1);
    }

    public void addCandidate    (PortSpec portSpec, int capacity)
    {
        // Zero or negative capacities are rejected before the total changes.
        if (capacity <= 0) {
            throw new IllegalArgumentException    (
                "Capacity must be > 0: " + capacity
            );
        }
        totalCapacity += capacity;
        candidates.add (new CandidateEntry (portSpec, capacity));
    }

    public int getTotalCapacity ()
    {
        if (totalCapacity > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int)totalCapacity;
    }

    public void removeCandidate         (Candidate c)
    {
        // Looks the candidate up by equals; a candidate not in the list is ignored. Its capacity
        // leaves the total.
        int pos = candidates.indexOf    (c);
        if (pos < 0)
            return;
        // Subtracts the removed entry's remaining count, which starts at the capacity it was added
        // with.
        totalCapacity -= ((CandidateEntry)candidates.remove (pos)).remaining;
    }

    public Iterator candidateIterator   ()
    {
        return candidates.iterator      ();
    }

    public CandidateSelector createSelector()
    {
        return new CandidateSelection (this, candidates);
    }

    // hooks to override cost functions
    protected double calculateBoundedCost (
        Candidate cand,
        Edge      edge,
        boolean   isSource,
        double    bendCoef,
        double    bestCostFactor
    )
    {
        if (cand.getCost().isBounded()) {
            return cand.getCost().cost();
        }
        else {
            return cand.getCost().cost();
        }
    }

    protected double calculateCost (
        Candidate cand,
        Edge      edge,
        boolean   isSource
    )
    {
        // Negated so that the selector's maximum search picks the lowest cost.
        return -cand.getCost().cost();
    }
}

/*
 * Compares two candidate entries by the cost of their spec, so a sort puts the cheapest first.
 */
package app.core;

import app.util.Comparisons;

import java.util.Comparator;

/**
 * Orders candidate entries by cost, cheapest first.
 */
class CandidateComparator implements Comparator
{
    public int compare (Object o1, Object o2)
    {
        // Both arguments must be CandidateEntry, or the casts throw.
        return Comparisons.compare (
            ((CandidateEntry)o1).spec.cost (),
            ((CandidateEntry)o2).spec.cost ()
        );
    }
}

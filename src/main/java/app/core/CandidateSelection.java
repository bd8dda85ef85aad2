/*
 * Hands out port candidates one use at a time from its own sorted list. The constructor wraps each
 * entry of the owner's collection in a new CandidateEntry inside a new CellList, sorted by
 * PortCandidateSet.candidateOrder, so removing cells here leaves the owner's list intact. Each
 * selection lowers the chosen entry's remaining count and drops its cell once that count reaches
 * zero. The max and min selections score entries through the owner's cost hooks and skip any entry
 * whose spec does not accept the requested capacity.
 */
package app.core;

import app.base.CellList;
import app.base.Edge;
import app.base.ListCell;

import java.util.Collection;
import java.util.Iterator;

final class CandidateSelection implements CandidateSelector
{
    CellList candidates;
    private final PortCandidateSet owner;

    /**
     * @param candidates the collection of CandidateEntry instances to select from
     */
    CandidateSelection (PortCandidateSet owner, Collection candidates)
    {
        this.owner = owner;
        this.candidates = new CellList ();

        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            this.candidates.add (new CandidateEntry ((CandidateEntry)it.next()));
        }
        this.candidates.sort (PortCandidateSet.candidateOrder);
    }

    public Candidate nextCandidate ()
    {
        if (candidates.isEmpty ()) {
            throw new IllegalStateException ("No candidates left");
        }
        // Takes the head in sorted order with no cost or capacity check; an entry with remaining 2
        // is returned by two calls before its cell goes.
        CandidateEntry ce = (CandidateEntry)candidates.first ();
        if (--ce.remaining <= 0) {
            candidates.removeCell    (candidates.firstCell ());
        }
        return ce;
    }

    public Candidate selectMaxCandidate (
        Edge              edge,
        boolean           isSource,
        int               capacity
    )
    {
        if (candidates.isEmpty ()) {
            throw new IllegalStateException ("No candidates left");
        }

        // Starting at -Double.MAX_VALUE with a strict greater-than keeps the earliest entry in
        // sorted order on ties; an entry scoring -Double.MAX_VALUE or lower is never chosen.
        double max = -Double.MAX_VALUE;
        ListCell maxPos = null;
        for (
            ListCell curPos = candidates.firstCell();
            curPos != null;
            curPos = curPos.succ()
        )
        {
            CandidateEntry curCandidate = (CandidateEntry)curPos.getInfo();

            if (!curCandidate.spec.accepts (capacity)) {
                continue;
            }
            // The owner's default calculateCost negates the entry cost, so the maximum here is the
            // cheapest entry: costs 2 and 5 score -2 and -5, and the cost-2 entry wins.
            double cost = owner.calculateCost    (curCandidate, edge, isSource);
            if (cost > max) {
                max = cost; // save max costs
                maxPos = curPos;
            }
        }
        // Reached with a non-empty list when no entry accepts the capacity, or when every score is
        // too low to beat the start value.
        if (maxPos == null) {
            throw new IllegalStateException ("No candidates left");
        }

        CandidateEntry maxCandidate = (CandidateEntry)maxPos.getInfo();
        if (--maxCandidate.remaining <= 0) {
            candidates.removeCell    (maxPos);
        }
        return maxCandidate;
    }


    public Candidate selectMinCandidate (
            Edge              edge,
            boolean           isSource,
            double            bendCoef,
            double            bestCostFactor,
            int               capacity
    )
    {
        if (candidates.isEmpty ()) {
            throw new IllegalStateException ("No candidates left");
        }

        double min = Double.MAX_VALUE;
        ListCell minPos = null;
        for (
            ListCell curPos = candidates.firstCell();
            curPos != null;
            curPos = curPos.succ()
        )
        {
            CandidateEntry curCandidate = (CandidateEntry)curPos.getInfo();

            if (!curCandidate.spec.accepts (capacity)) {
                continue;
            }
            double cost = owner.calculateBoundedCost
                (curCandidate, edge, isSource, bendCoef, bestCostFactor);
            // A score of zero or below ends the scan at once, even ahead of a positive score found
            // earlier; among positive scores the first minimum wins on ties. Example: scores 3, 0,
            // 1 select the second entry.
            if (cost > 0) {
                if (cost < min) {
                    minPos = curPos;
                    min = cost; // save min costs
                }
            }
            else {
                minPos = curPos; // a candidate without positive costs is taken at once
                break;
            }
        }
        if (minPos == null) {
            throw new IllegalStateException ("No candidates left");
        }

        CandidateEntry minCandidate = (CandidateEntry)minPos.getInfo();
        if (--minCandidate.remaining <= 0) {
            candidates.removeCell    (minPos);
        }
        return minCandidate;
    }
}

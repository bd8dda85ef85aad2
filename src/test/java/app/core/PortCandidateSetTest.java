/*
 * Exercises PortCandidateSet: adding candidates with capacities, the total capacity, removal
 * through the candidate iterator, and the CandidateSelector it creates, which hands a candidate
 * out at most as many times as its capacity allows. An anonymous subclass that overrides
 * calculateBoundedCost shows selectMinCandidate stopping early.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Iterator;

import org.junit.Test;

public class PortCandidateSetTest
{
    @Test
    public void keepsCandidatesWithCapacities ()
    {
        PortCandidateSet set = new PortCandidateSet ();
        // The first PortSpec argument comes back as getCost().cost(), and getCost() answers the
        // PortSpec object itself.
        PortSpec a = new PortSpec (1, false, 1);
        // Added without a capacity, a counts 1, so the total becomes 1 + 3 = 4.
        set.addCandidate (a);
        set.addCandidate (new PortSpec (2, false, 1), 3);
        assertEquals (4, set.getTotalCapacity ());
        try {
            // Capacity 0 is refused, and the total stays at 4.
            set.addCandidate (a, 0);
            fail ();
        } catch (IllegalArgumentException expected) {
        }
        Iterator it = set.candidateIterator ();
        // Removing a, the first candidate, takes off its capacity: 4 − 1 = 3, which leaves only
        // the spec with cost 2.
        set.removeCandidate ((Candidate)it.next ());
        assertEquals (3, set.getTotalCapacity ());
        it = set.candidateIterator ();
        assertEquals (2.0, ((Candidate)it.next ()).getCost ().cost (), 0.0);
        assertEquals (false, it.hasNext ());
    }

    @Test
    public void selectsCheapestWithinCapacity ()
    {
        PortCandidateSet set = new PortCandidateSet ();
        PortSpec dear = new PortSpec (3, true, 9);
        PortSpec mid = new PortSpec (2, false, 9);
        PortSpec cheap = new PortSpec (1, false, 1);
        set.addCandidate (dear);
        set.addCandidate (mid, 2);
        set.addCandidate (cheap);
        CandidateSelector selector = set.createSelector ();
        // cheap does not accept capacity 5
        assertSame (mid, selector.selectMaxCandidate (null, true, 5).getCost ());
        // mid has capacity 2, so after selectMaxCandidate has taken it once, selectMinCandidate
        // can take it again. The next call falls to dear.
        assertSame (mid, selector.selectMinCandidate (null, true, 1, 1, 5).getCost ());
        assertSame (dear, selector.selectMinCandidate (null, true, 1, 1, 5).getCost ());
        try {
            // With mid used twice and dear once, nothing left accepts capacity 5, so selection
            // throws IllegalStateException.
            selector.selectMaxCandidate (null, true, 5);
            fail ();
        } catch (IllegalStateException expected) {
        }
        // nextCandidate still hands out cheap, the one remaining, and throws once every use is
        // spent.
        assertSame (cheap, selector.nextCandidate ().getCost ());
        try {
            selector.nextCandidate ();
            fail ();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void rules ()
    {
        // selectMin takes the first non-positive cost at once, though a later one is lower
        PortCandidateSet set = new PortCandidateSet () {
            protected double calculateBoundedCost (
                Candidate c, app.base.Edge e, boolean src, double bend, double best)
            {
                // The spec with cost 1 is scored 0 and the other −5.
                return c.getCost ().cost () == 1 ? 0 : -5;
            }
        };
        PortSpec first = new PortSpec (1, false, 1);
        set.addCandidate (first);
        set.addCandidate (new PortSpec (2, false, 1));
        assertSame (first, set.createSelector ().selectMinCandidate (null, true, 1, 1, 1).getCost ());
        // the capacity sum saturates
        set.addCandidate (first, Integer.MAX_VALUE);
        set.addCandidate (first, Integer.MAX_VALUE);
        assertEquals (Integer.MAX_VALUE, set.getTotalCapacity ());
    }
}

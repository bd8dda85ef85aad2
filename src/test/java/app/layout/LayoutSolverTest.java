/*
 * Exercises LayoutSolver on LayoutProblems made of Parts. solve may reorder the parts and reports
 * violations, refine places parts within their bounds and may snap them to the slots of a Limits,
 * and tightenBounds moves parts that have a direction. The helpers build a Part from its bounds
 * and third argument, build a LayoutContext whose settings map section "t" to a Section of 15, and
 * run refine to read back each part's position.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LayoutSolverTest
{
    private static Part part(double lower, double upper, double offset)
    {
        // Only the bounds and the third argument vary. The second range is always 0..10, the
        // fourth argument is 0, both flags are false and both trailing values are null.
        return new Part(new Range(lower, upper), new Range(0, 10), offset, 0, false, false, null, null);
    }

    private static LayoutContext context(Limits limits)
    {
        return new LayoutContext(new LayoutSettings(limits, Collections.singletonMap("t", new Section(15))), 10000);
    }

    private static double[] refine(Limits limits, Part... parts)
    {
        // The parts are copied into a mutable ArrayList because the solver may reorder the
        // problem's list, as the solve test reads back through getParts.
        LayoutProblem problem = new LayoutProblem(new ArrayList<>(Arrays.asList(parts)), false);
        new LayoutSolver(problem, context(limits)).refine();
        double[] result = new double[parts.length];
        for (int i = 0; i < parts.length; ++i)
        {
            result[i] = problem.getPosition(parts[i]);
        }
        return result;
    }

    @Test
    public void solveMovesAPartInFrontOfOneAboveItsUpperBound()
    {
        Part high = part(50, 100, 2);
        Part low = part(0, 20, 2);
        LayoutProblem problem = new LayoutProblem(new ArrayList<>(Arrays.asList(high, low)), false);

        // high's lower bound 50 lies above low's upper bound 20, so solve puts low first and the
        // result has no violations.
        Solution solution = new LayoutSolver(problem, context(null)).solve();

        assertEquals(Arrays.asList(low, high), problem.getParts());
        assertFalse(solution.hasViolations());
    }

    @Test
    public void refinePlacesLinkedPartsOnSlotsInsideTheirBounds()
    {
        Part[] parts = {part(0, 100, 4), part(10, 60, 6), part(30, 100, 5)};
        double[] slots = {-10, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

        // Slots run every 10 from −10 to 100. Each result must be a slot inside its part's bounds,
        // and the negative slot −10 must not be taken.
        double[] pos = refine(new Limits(slots), parts);

        for (int i = 0; i < parts.length; ++i)
        {
            assertTrue(pos[i] >= parts[i].getBounds().getLower() && pos[i] <= parts[i].getBounds().getUpper());
            assertTrue(pos[i] >= 0 && pos[i] % 10 == 0);
        }
        assertTrue(pos[1] - pos[0] >= 6 && pos[2] - pos[1] >= 6);
    }

    @Test
    public void tightenBoundsMovesDirectionalPartsTowardsTouchingNeighbours()
    {
        Range left = new Range(0, 10);
        Range right = new Range(100, 110);
        Part before = new Part(new Range(0, 200), right, 0, 0, false, false, null, null);
        Part up = new Part(new Range(0, 200), left, 0, 1, false, false, "t", null);
        Part down = new Part(new Range(0, 200), right, 0, -1, false, false, "t", null);
        Part after = new Part(new Range(0, 200), left, 0, 0, false, false, null, null);
        LayoutProblem problem = new LayoutProblem(Arrays.asList(before, up, down, after), false);
        // Expected positions of up and down. Without limits they are 85 and 25; with slots every
        // 10 they become 80 and 30, each moved back to a multiple of 10 on the side of its start,
        // 40 or 60.
        double[][] expected = {{85, 25}, {80, 30}};
        Limits[] limits = {null, new Limits(new double[] {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100})};

        for (int k = 0; k < 2; ++k)
        {
            // Positions are reset on each round because tightenBounds changes them in place.
            problem.setPosition(before, 10);
            problem.setPosition(up, 40);
            problem.setPosition(down, 60);
            problem.setPosition(after, 100);

            LayoutSolver.tightenBounds(problem, context(limits[k]));

            assertArrayEquals(expected[k], new double[] {problem.getPosition(up), problem.getPosition(down)}, 0);
        }
    }

    @Test
    public void refineFallsBackToTheStrictestStageWithoutViolations()
    {
        // The slot at 5 pushes the first part past the second's upper bound, so refine keeps the
        // linked stage: the offset 2 holds and no slot is used.
        double[] pos = refine(new Limits(new double[] {5, 50}), part(0, 100, 2), part(0, 3, 2));

        // With the second part at most 3 and the gap at least 2, the first part ends up in 0..1,
        // below the first slot 5.
        assertTrue(pos[1] - pos[0] >= 2 && pos[1] <= 3 && pos[0] >= 0);
    }

    @Test
    public void limitsCountSlotsOnTheRangeEndsAndNegativeOnlyWhenAllowed()
    {
        Limits limits = new Limits(new double[] {-10, 0, 10, 20});

        // adjust brings 25 back to 20, the upper end of the range.
        assertEquals(20, limits.adjust(25, new Range(0, 20), false), 0);
        // −7 lies nearer to −10 than to 0, yet it goes to 0 unless negatives are allowed; with the
        // flag true it goes to −10.
        assertEquals(0, limits.adjust(-7, new Range(-10, 20), false), 0);
        assertEquals(-10, limits.adjust(-7, new Range(-10, 20), true), 0);
        // No slot lies inside 11..19, so 15 is left unchanged.
        assertEquals(15, limits.adjust(15, new Range(11, 19), false), 0);
        // On range 10..20 the answer is index 2, the slot 10. Lowering the upper end to 19.9 gives
        // −1, even though slot 10 still lies in the range.
        assertEquals(2, limits.findSlot(new Range(10, 20), false, 2));
        assertEquals(-1, limits.findSlot(new Range(10, 19.9), false, 2));
    }

    @Test
    public void fixedPartStaysOnItsBoundWhenTheOneBeforeOverrunsIt()
    {
        // The bound lies 1e-7 below 10, while the part before it sits at 10 with offset 2, so that
        // part overruns the fixed part's bound.
        double bound = 10 - 1e-7;
        Part pinned = new Part(new Range(bound, bound), new Range(0, 10), 2, 0, true, false, null, null);
        Part locked = new Part(new Range(bound, bound), new Range(0, 10), 2, 0, false, true, null, null);

        // Setting either flag, the fifth or the sixth argument, keeps the second part exactly on
        // its bound, both without slots and with them.
        assertEquals(bound, refine(null, part(10, 10, 2), pinned)[1], 0);
        assertEquals(bound, refine(new Limits(new double[] {0, 10}), part(10, 10, 2), locked)[1], 0);
    }
}

/*
 * Places an ordered list of parts along one axis within each part's bounds, subject to spacing
 * after graph predecessors, per-part offsets and optional snapping limits. solve calls
 * buildSolution, which runs evaluate in stages; evaluate places the parts left to right with
 * computeStep and, through makeRange, gives the solution candidate MoveRanges. solve then moves
 * one part inside the getParts list along such a range and keeps the move when the rebuilt
 * solution is better. refine starts from a staged solution, derives a movable range per part and
 * settles parts from a slack-ordered queue, writing positions to the problem and pushing bounds to
 * earlier and later parts. buildSolution runs buildGraph and captureLimits first, so nodes,
 * indexMap and offsets match the current order before computeStep or findBreakpoint read them;
 * tightenBounds is a separate static pass over a problem.
 */
package app.layout;

import app.base.EdgeCursor;
import app.base.Graph;
import app.base.Node;
import app.base.NodeIndex;
import app.table.HashChainNode;
import app.task.Deadline;

import java.util.ArrayList;
import java.util.List;

/**
 * 制約に従って部品の位置を探索する。
 */
public class LayoutSolver
{
    /**
     * Caches allowsNegative and the settings' Limits in final fields. limits may be null, which
     * skips the limit stage in buildSolution and the limit branch in computeStep.
     */
    public LayoutSolver(LayoutProblem problem, LayoutContext context)
    {
        this.problem = problem;
        this.context = context;

        allowsNegative = problem.allowsNegative();
        limits = context.getSettings().getLimits();

        dependencies = new Dependencies(this);

        this.deadline = Deadline.of(context.getMonitor());
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * 部品の順序を入れ替えながら配置シナリオを作り、
     * 改善されなくなるまで繰り返して最良のものを返す。<p>
     */
    public Solution solve()
    {
        // components is the list returned by getParts; trial moves below reorder it in place, and
        // a trial that is not better is undone by the reverse move.
        List<Part> components = problem.getParts();

        Solution best = buildSolution(false);

        boolean improved = true;
        // Only this Deadline's passed() result is tested to end the search loop.
        Deadline cancel = Deadline.of(context.getMonitor());

        // 改善される節点の順序がなくなるまで反復する
        outerLoop: while(best.canImprove() && improved && !cancel.passed())
        {
            // continue outerLoop returns here with improved true, so the loop ends only when a
            // full pass over best.ranges accepts no move, canImprove is false or the deadline has
            // passed.
            improved = false;

            final List<MoveRange> ranges = best.ranges;
            int index = 0;
            // r walks best.ranges in order; null means every range of this solution has been
            // tried.
            MoveRange r = ranges.get(index++);

            while(r != null)
            {
                if (!r.isValid())
                {
                    r = (index < ranges.size() ? ranges.get(index++) : null);
                    continue;
                }

                int fromIndex = 0;
                int toIndex = 0;
                // A negative target selects the alternate pair; a target not above source leaves
                // both indices at 0, so the move is a no-op and the candidate repeats the current
                // order.
                if (r.target < 0)
                {
                    fromIndex = r.altSource;
                    toIndex = r.altTarget;
                }
                else if (r.source < r.target)
                {
                    fromIndex = r.source;
                    toIndex = r.target;
                }

                // 部品の順序を入れ替えてみる
                components.add(toIndex, components.remove(fromIndex));
                // The previous line moved one element, e.g. from 1 to 3 in [a,b,c,d,e] gives
                // [a,c,d,b,e]; the undo removes at 3 and inserts at 1, restoring [a,b,c,d,e].
                // buildSolution then rebuilds the staged solution for the new order.
                Solution candidate = buildSolution(false);

                // After a success the scan restarts on the new best's ranges, because the old
                // ranges describe the previous order.
                if (candidate.isBetterThan(best))
                {
                    best = candidate;
                    improved = true;
                    continue outerLoop;
                }

                // 入れ替えを元に戻す
                components.add(fromIndex, components.remove(toIndex));
                r = (index < ranges.size() ? ranges.get(index++) : null);
            }
        }

        return best;
    }

    /**
     * 制約を段階的に加えて配置シナリオを作り、条件に合うものを返す。<p>
     */
    private Solution buildSolution(boolean fixPosition)
    {
        // Rebuilt on every call so the graph, indexMap and offsets match the current part order
        // before evaluate and findBreakpoint use them.
        buildGraph();

        captureLimits();

        // Stage 0: no gaps, offsets or limits. Any candidate range here is returned at once, so
        // reordering in solve works on the plainest placement first.
        Solution solutionNonBounded = evaluate(null, false, false);

        if (solutionNonBounded.ranges.size() != 0)
        {
            return solutionNonBounded;
        }

        // Stage 1 adds DEFAULT_GAP spacing after graph predecessors, still without per-part
        // offsets or limits.
        Solution solutionLowerOnly = evaluate(null, false, true);

        if (solutionLowerOnly.hasViolations())
        {
            // With fixPosition the unconstrained solution is returned because the lower-bound
            // stage has violations.
            return (fixPosition ? solutionNonBounded : solutionLowerOnly);
        }

        // Linked stage with per-part offsets from captureLimits; evaluate labels it 3 because
        // limits is null here, while the limited run below is labelled 2.
        Solution solutionLinked = evaluate(null, true, true);

        // Limits are tried only on a violation-free linked solution; otherwise the linked solution
        // is returned unless fixPosition falls back to the lower-bound stage on violations.
        if (limits != null && !solutionLinked.hasViolations())
        {
            Solution solutionWithLimits = evaluate(limits, true, true);

            // With fixPosition and a limited solution with violations, the linked one is returned
            // instead of the limited one.
            return (fixPosition && solutionWithLimits.hasViolations() ? solutionLinked : solutionWithLimits);
        }

        return (fixPosition && solutionLinked.hasViolations() ? solutionLowerOnly : solutionLinked);
    }

    /**
     * 与えられた制約で各部品の位置を計算し、配置シナリオを返す。<p>
     */
    private Solution evaluate(Limits limits, boolean useLink, boolean offset)
    {
        // Parts are placed in index order: the step at i reads value[i - 1] as its start, so
        // earlier entries must already be filled.
        Step[] steps = new Step[problem.size()];

        boolean violations = false;
        int totalCost = 0;
        List<MoveRange> ranges = new ArrayList<>();

        double[] value = new double[problem.size()];
        boolean[] fit = new boolean[problem.size()];

        for (int i = 0; i < problem.size(); ++i)
        {
            deadline.passed();

            Step step = computeStep(i, value, limits, useLink, offset, dependencies);

            value[i] = step.getValue();
            // fit marks parts placed at their lower bound; makeRange uses it to widen a window
            // down to such a part.
            fit[i] = step.isAtLowerBound();
            steps[i] = step;

            totalCost += step.getCost();

            if (step.hasViolation())
            {
                violations = true;
            }

            // makeRange runs while value beyond i still holds zeros, so its range rests only on
            // parts 0..i placed so far.
            if (this.isCandidate(step, limits, useLink, offset))
            {
                ranges.add(this.makeRange(i, value, fit, limits, useLink, offset, step.getCost()));
            }
        }

        // Stage numbers: 0 without offset, 1 offset only, 2 linked with limits, 3 linked without
        // limits; e.g. evaluate(limits, true, true) with non-null limits gives 2.
        int stage = (offset == false ? 0 :
                (useLink == false ? 1 :
                        (limits != null ? 2 : 3)));

        return new Solution(steps, stage, totalCost, violations, ranges);
    }

    /**
     * A step is a candidate when it violates, or when it is not snapped, is unlinked or (with
     * limits) not fixed, and any link or offset it needs is on in this stage. && binds tighter
     * than ||, so the limits test pairs only with !isFixed.
     */
    private boolean isCandidate(Step step, Limits limits, boolean useLink, boolean offset)
    {
        if (step.hasViolation())
        {
            return true;
        }
        else if (!step.isSnapped() && (!step.isLinked() || limits != null && !step.isFixed()) && (!step.needsLink() || useLink) && (!step.needsOffset() || offset))
        {
            return true;
        }
        return false;
    }

    /**
     * この部品を移動させる候補の範囲を決める。
     */
    private MoveRange makeRange(int index, double[] values, boolean[] fit, Limits limits, boolean useLink, boolean offset, int ownCost)
    {
        // The part's own bounds; their upper end decides how far back a move window may reach.
        Range bound = this.problem.getPart(index).getBounds();

        // firstAbove is the first earlier part at or above this part's upper bound, or index
        // itself when there is none.
        int firstAbove = index;
        // Example: values [1, 5, 9, 12], index 3 and upper 8 give firstAbove 2.
        for (int j = 0; j < index; ++j)
        {
            if (values[j] >= bound.getUpper())
            {
                firstAbove = j;
                break;
            }
        }

        // The next loop walks last from firstAbove down to 1, computing the step at last under
        // ShiftedDependencies(this, index, last), and stops at the first cost above ownCost; that
        // position starts the window.
        int windowStart = 0;
        int last = firstAbove;
        // Position 0 is never tested, so windowStart stays 0 when no cost exceeds ownCost.
        for (; last >= 1; --last)
        {
            Step step = this.computeStep(last, values, limits, useLink, offset,
                    new ShiftedDependencies(this, index, last));

            if (step.getCost() > ownCost)
            {
                windowStart = last;
                // When that step is not at its lower bound the window extends down to the nearest
                // earlier part marked in fit, or to 0; e.g. fit [false, true, false] and last 3
                // give windowStart 1.
                if (!step.isAtLowerBound())
                {
                    // 下限に置かれた部品まで範囲を広げる
                    for (int k = last - 1; k >= 0; --k)
                    {
                        windowStart = k;
                        if (fit[k])
                        {
                            break;
                        }
                    }
                }
                break;
            }
        }

        // from is the first position in windowStart..last where the cost of the span up to index
        // is higher under ShiftedDependencies(this, index, from) than under the current
        // dependencies.
        int from = windowStart;
        for (; from <= last; ++from)
        {
            deadline.passed();

            final int moved = this.sumCost(values, from, index, limits, useLink, offset,
                    new ShiftedDependencies(this, index, from));
            final int fixed = this.sumCost(values, from, index, limits, useLink, offset,
                    this.dependencies);

            if (moved > fixed)
            {
                break;
            }
        }
        // -1 means no position between windowStart and last made the moved order cost more.
        if (from > last)
        {
            from = -1;
        }

        // windowCost is the unshifted cost of windowStart..index; to is then the first position
        // after windowStart where ShiftedDependencies(this, windowStart, to) makes that span cost
        // more.
        final int windowCost = this.sumCost(values, windowStart, index, limits, useLink, offset,
                this.dependencies);

        int to = windowStart + 1;
        for (; to <= index; ++to)
        {
            final int shiftedCost = this.sumCost(values, windowStart, index, limits, useLink, offset,
                    new ShiftedDependencies(this, windowStart, to));

            if (shiftedCost > windowCost)
            {
                break;
            }
        }
        if (to > index)
        {
            to = -1;
        }

        // Arguments in the order index, from, windowStart, to; from and to may be -1.
        return new MoveRange(index, from, windowStart, to);
    }

    /**
     * 指定範囲の部品を順に配置したときのコストの合計を返す。
     */
    private int sumCost(double[] values, int from, int to, Limits limits, boolean useLink, boolean offset,
                        Dependencies deps)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        // optimized takes the values placed before from; positions from onward are recomputed into
        // it, where computeStep reads the previous entry as its start.
        double[] optimized = new double[values.length];
        for (int i = 0; i < from; ++i)
        {
            optimized[i] = values[i];
            if (z) break;
        }

        int sum = 0;
        for (int i = from; i <= to; ++i)
        {
            Step step = this.computeStep(i, optimized, limits, useLink, offset, deps);
            optimized[i] = step.getValue();
            sum += step.getCost();
            if (z) break;
        }
        return sum;
    }


    /**
     * 制約を正しく適用した部品の位置を計算する
     */
    private Step computeStep(int index, double[] optimized, Limits limit, boolean useLink, boolean useOffset,
                Dependencies dependencies)
    {
        // index is a position in the order being tested; partAt maps it to the part placed there,
        // while optimized stays indexed by position, which lets makeRange test shifted orders.
        int actualIndex = dependencies.partAt(index);

        Part part = this.problem.getPart(actualIndex);
        boolean fix = isFixed(part);

        // flags gathers bits as placement passes each check: 1 when fixed, 2 when start is not
        // past the upper bound, 4 after predecessor spacing fits, 8 after aligned offsets fit,
        // 0x10 when moved by limits, 0x20 when pushed past the upper bound.
        int flags = (fix ? 1 : 0);
        // This part's own spacing: its offset when links are used, DEFAULT_GAP with offsets only,
        // otherwise 0.
        double gap = (useLink ? this.offsets[actualIndex] : useOffset ? DEFAULT_GAP : 0.0);

        double boundLower = part.getBounds().getLower();
        double boundUpper = part.getBounds().getUpper();

        // start is the value placed at the previous position; position 0 has none and starts at
        // -Double.MAX_VALUE.
        double start = (index > 0 ? optimized[index - 1] : -Double.MAX_VALUE);

        // Example: a fixed part with upper 10 and start 10.0000005 lies within EPSILON and is set
        // to 10; a larger overshoot keeps start and sets bit 0x20.
        if (start > boundUpper)
        {
            // 上限を超えて配置するとき
            if (fix && start < boundUpper + EPSILON)
            {
                // 誤差の範囲なら固定部品を上限に置く
                return new Step(boundUpper, (byte) (flags | 2), false);
            }
            return new Step(start, (byte) (flags | 0x20), false);
        }

        flags |= 2;

        // Without offsets the placement is max(boundLower, start), marked as at the lower bound
        // only when the bound wins.
        if (!useOffset)
        {
            if (boundLower > start)
            {
                // 下限で配置するとき
                return new Step(boundLower, (byte) flags, true);
            }
            return new Step(start, (byte) flags, false);
        }

        // lowerStart is the plain placement, the fallback when predecessor spacing cannot fit
        // under the upper bound.
        final double lowerStart = Math.max(start, boundLower);

        double left0 = -Double.MAX_VALUE;
        double left = -Double.MAX_VALUE;

        // Predecessors are mapped through positionOf before reading optimized; left0 is their
        // furthest position and left the furthest after adding the larger of their spacing and
        // gap.
        final List<Integer> predecessors = dependencies.predecessors(index);
        if (!predecessors.isEmpty())
        {
            for (Integer j : predecessors)
            {
                double pos1 = optimized[dependencies.positionOf(j)];

                if (pos1 > left0)
                {
                    left0 = pos1;
                }

                // Each predecessor needs the larger of its own gap and this part's gap. For
                // example, gap 2.5 and offs 4 give pos1 + 4.
                double offs = (useLink ? offsets[j] :
                        (useOffset ? DEFAULT_GAP : 0.0));

                pos1 = pos1 + Math.max(offs, gap);

                if (pos1 > left)
                {
                    left = pos1;
                }
            }
        }

        // With no predecessors left0 stays -Double.MAX_VALUE, and adding DEFAULT_GAP leaves it
        // there, so posLinked equals start.
        double posLinked = Math.max(start, left0 + DEFAULT_GAP);

        // Spacing after the nearest predecessor that overshoots the upper bound drops back to
        // lowerStart without bit 4.
        if (posLinked > boundUpper)
        {
            return new Step(lowerStart, (byte) flags, false);
        }

        flags |= 4;

        if (!useLink)
        {
            if (boundLower > posLinked)
            {
                // 下限で配置する
                return new Step(boundLower, (byte) flags, true);
            }
            return new Step(posLinked, (byte) flags, false);
        }

        // Example with links, bounds [0, 20], start 10, one predecessor at 12 with offset 4 and
        // own offset 1: left0 12, left 16, posLinked 14.5, top 14.5, alignPrev 16, so without
        // limits the step returns 16.
        final double top = Math.max(posLinked, lowerStart);

        final double alignPrev = Math.max(start, left);

        boolean preferLower = (boundLower > alignPrev);

        if (alignPrev > boundUpper)
        {
            return new Step(top, (byte) flags, false);
        }

        flags |= 8;

        // Limits move only non-fixed parts: trial goes to limit.adjust with range [trial,
        // Double.MAX_VALUE], and a result past the upper bound is dropped in favour of trial
        // without bit 0x10.
        if (limit != null && !fix)
        {
            double trial = Math.max(alignPrev, top);
            final Range range = new Range(trial, Double.MAX_VALUE);

            double adjusted = limit.adjust(trial, range, this.allowsNegative);
            if (adjusted > boundUpper)
            {
                return new Step(trial, (byte) flags, preferLower);
            }
            return new Step(adjusted, (byte) (flags | 0x10), preferLower);
        }

        if (preferLower)
        {
            return new Step(boundLower, (byte) flags, true);
        }
        return new Step(alignPrev, (byte) flags, false);
    }

    /**
     * 部品ごとに節点を作り、範囲が近い部品の間に辺を張った配置グラフを作成する。
     * 両方とも固定されている部品の間には辺を張らない。<p>
     */
    private void buildGraph()
    {
        long l = seed ^ 0x586e1b20bb5L;
        boolean z = LayoutSettings.BRANCH_FLAG;

        // 配置グラフを構築する
        graph = new Graph();

        // indexMap stores the position behind each node and is published as the "index" data
        // provider; findBreakpoint uses it to turn edge sources back into positions.
        indexMap = graph.createNodeMap();
        graph.addDataProvider("index", indexMap);

        nodes = new Node[problem.size()];
        for (int i = 0; i < problem.size(); ++i)
        {
            final Node node = graph.createNode();
            nodes[i] = node;
            indexMap.setInt(node, i);
            if (z) break;
        }

        Range[] extents = new Range[problem.size()];
        for (int i = 0; i < problem.size(); ++i)
        {
            final Part partA = problem.getPart(i);
            final Range extentA = partA.getExtent();
            extents[i] = extentA;

            final Node v = nodes[i];
            // Edges run only from the earlier part j to the later part i, so in-edges of a node
            // always come from lower positions.
            for (int j = 0; j < i; ++j)
            {
                final double sep = extentA.distance(extents[j]);
                if (z) break;
                // Parts closer than DEFAULT_GAP get an edge unless both are pinned; e.g. a
                // distance of 3 gives no edge, 2 gives one.
                if (sep < DEFAULT_GAP)
                {
                    if (!partA.isPinned() || !problem.getPart(j).isPinned())
                    {
                        graph.createEdge(nodes[j], v);
                    }
                }
            }
            if (z) break;
        }
    }

    /**
     * 各部品の位置を、動かせる範囲をもとに一つずつ決めていく。
     */
    public void refine()
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        // Built with fixPosition, so a later stage with violations falls back to an earlier one.
        Solution start = buildSolution(true);

        deadline.passed();

        // current is the lower end of each part's movable range and upperBounds the upper end;
        // free is the slack between them.
        double[] current = extractValues(start);

        double[] upperBounds = computeUpper(start);

        double[] free = new double[problem.size()];
        for (int i = 0; i < problem.size(); ++i)
        {
            free[i] = upperBounds[i] - current[i];
            // Example: upper 9.9999995 against current 10 is within EPSILON, so slack becomes 0; a
            // gap of -2 instead resets the part to its full bounds.
            if (free[i] < 0)
            {
                // 上限が現在値を下回るとき、誤差なら揃え、そうでなければ部品の範囲に戻す
                if (-free[i] < EPSILON)
                {
                    free[i] = 0;
                    upperBounds[i] = current[i];
                }
                else
                {
                    final Range range = problem.getPart(i).getBounds();

                    current[i] = range.getLower();
                    upperBounds[i] = range.getUpper();

                    free[i] = upperBounds[i] - current[i];
                }
            }

            free[i] = Math.max(0, free[i]);
        }

        deadline.passed();

        // entries holds each part's queue handle and is cleared when the part is taken, so later
        // updates skip parts already settled.
        QueueEntry[] entries = new QueueEntry[problem.size()];
        IndexedQueue queue = buildQueue(free, entries);

        while(!queue.isEmpty())
        {
            QueueEntry ref = queue.first();
            queue.remove(ref);
            int part = (Integer) ref.getItem();
            entries[part] = null;

            // bp is a point inside the span of neighbouring movable parts; chooseValue then fits
            // it to this part's range, links and limits.
            double bp = findBreakpoint(part, current, upperBounds, free);

            Part partRef = problem.getPart(part);

            double value = chooseValue(part, bp, current, upperBounds, start);

            final Range range = partRef.getBounds();

            // 部品の範囲から外れるときは範囲内の値を使う
            if (range.getLower() > value + EPSILON || range.getUpper() + EPSILON < value)
            {
                // A value outside the part's bounds by more than EPSILON is replaced by the middle
                // of those bounds.
                value = range.getMiddle();
            }

            // 指定の部品位置を変更する
            problem.setPosition(partRef, value);

            // Collapsing the range to value with zero slack fixes the part for the propagation
            // below.
            upperBounds[part] = value;
            current[part] = value;
            free[part] = 0;

            // newUpper is a scratch copy; propagateDown may compute larger values, but only
            // smaller ones are kept, so upper ends of earlier parts only decrease.
            double[] newUpper = new double[problem.size()];
            for (int j = 0; j < problem.size(); ++j)
            {
                newUpper[j] = upperBounds[j];
                if (z) break;
            }

            // 前の部品の上限を更新する
            if (part > 0)
            {
                // Starting at part - 1, propagateDown reads newUpper[part], which now equals
                // value.
                propagateDown(newUpper, part - 1, start);

                for (int i = 0; i < part; ++i)
                {
                    if (newUpper[i] < upperBounds[i])
                    {
                        upperBounds[i] = newUpper[i];
                        free[i] = upperBounds[i] - current[i];

                        // Queued parts are re-sorted after their slack changed; settled parts have
                        // a null entry.
                        if (entries[i] != null)
                        {
                            queue.update(entries[i], new Integer(i));
                        }
                    }
                    if (z) break;
                }
            }

            // 後の部品の下限を更新する
            double[] minValues = new double[problem.size()];
            for (int i = 0; i < problem.size(); ++i)
            {
                minValues[i] = current[i];
                if (z) break;
            }

            if (part < problem.size() - 1)
            {
                // Mirrors the step above: propagateUp reads minValues[part], and lower ends of
                // later parts only rise.
                propagateUp(minValues, part + 1, start);

                for (int i = part + 1; i < problem.size(); ++i)
                {
                    if (minValues[i] > current[i])
                    {
                        current[i] = minValues[i];
                        free[i] = upperBounds[i] - current[i];

                        if (entries[i] != null)
                        {
                            queue.update(entries[i], new Integer(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills offsets from the parts' getOffset values; computeStep, upperBound and lowerBound read
     * offsets by part index.
     */
    private void captureLimits()
    {
        boolean z = LayoutSettings.BRANCH_FLAG;
        this.offsets = new double[this.problem.size()];
        for (int i = 0; i < this.problem.size(); ++i)
        {
            this.offsets[i] = this.problem.getPart(i).getOffset();
            if (z) break;
        }
    }

    /**
     * Pinned or locked counts as fixed; fixed parts skip the limit branch in computeStep and the
     * limit step in tightenBounds.
     */
    private static boolean isFixed(final Part partA)
    {
        return (partA.isPinned() || partA.isLocked());
    }

    private double[] extractValues(Solution start)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;
        double[] currentValues = new double[this.problem.size()];
        for (int i = 0; i < this.problem.size(); ++i)
        {
            currentValues[i] = start.steps[i].getValue();
            if (z) break;
        }
        return currentValues;
    }

    /**
     * 各部品の上限値を、後ろの部品から順に伝搬させて計算する。
     */
    private double[] computeUpper(Solution sol)
    {
        double[] result = new double[problem.size()];

        propagateDown(result, result.length - 1, sol);

        return result;
    }

    /**
     * Fixed parts reset to their bound's upper end; others take the smaller of lowerBound over the
     * next result and their own upper end, and snapped parts then go through limits.adjust over
     * (-MAX, stop]. Example: next result 20, a linked successor at 18, offsets 1 and 3, own upper
     * 30 give 15.
     */
    private void propagateDown(double[] result, int startIndex, Solution sol)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        for (int i = startIndex; i >= 0; --i)
        {
            final Step step = sol.steps[i];

            if (step.isFixed())
            {
                result[i] = this.problem.getPart(i).getBounds().getUpper();
            }
            else
            {
                double limit = Double.MAX_VALUE;
                // 後の部品から上限値を決める
                if (i < problem.size() - 1)
                {
                    limit = lowerBound(i, result[i + 1], result, sol);
                }

                double stop = Math.min(limit, problem.getPart(i).getBounds().getUpper());

                if (step.isSnapped())
                {
                    final Range restRange = new Range(-Double.MAX_VALUE, stop);

                    stop = this.limits.adjust(stop, restRange, this.allowsNegative);
                }

                result[i] = stop;
            }
            if (z) break;
        }
    }

    /**
     * Mirror of propagateDown in rising order: fixed parts take their lower bound, others the
     * larger of upperBound over the previous result and their own lower end, with snapped parts
     * adjusted within [stop, MAX).
     */
    private void propagateUp(double[] result, int startIndex, Solution sol)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        for (int i = startIndex; i < problem.size(); ++i)
        {
            final Step step = sol.steps[i];

            if (step.isFixed())
            {
                result[i] = problem.getPart(i).getBounds().getLower();
            }
            else
            {
                // 前の部品から下限値を決める
                double limit = -Double.MAX_VALUE;

                if (i > 0)
                {
                    limit = upperBound(i, result[i - 1], result, sol);
                }

                double stop = Math.max(limit, problem.getPart(i).getBounds().getLower());

                if (step.isSnapped())
                {
                    final Range restRange = new Range(stop, Double.MAX_VALUE);

                    stop = this.limits.adjust(stop, restRange, this.allowsNegative);
                }

                result[i] = stop;
            }
            if (z) break;
        }
    }

    /**
     * Returns prev, raised for a linked part to its predecessors' results plus the larger offset;
     * e.g. prev 5, a predecessor at 8, offsets 2 and 3 give 11. The linked test is on this part,
     * and predecessor ids index result directly.
     */
    private double upperBound(int index, double prev, double[] result, Solution sol)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        double bound = prev;
        if (!sol.steps[index].isLinked())
        {
            return bound;
        }

        double off = offsets[index];

        for (int j : dependencies.predecessors(index))
        {
            double pos = result[j];

            double value = pos + Math.max(off, offsets[j]);
            bound = Math.max(bound, value);

            if (z) break;
        }

        return bound;
    }

    /**
     * Returns down, lowered to each linked successor's result minus the larger offset; unlinked
     * successors are skipped.
     */
    private double lowerBound(int index, double down, double[] result, Solution sol)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        double lower = down;
        double off = offsets[index];

        for (int j : dependencies.successors(index))
        {
            if (!sol.steps[j].isLinked())
            {
                continue;
            }

            double pos = result[j];

            pos = pos - Math.max(off, offsets[j]);

            lower = Math.min(lower, pos);
            if (z) break;
        }

        return lower;
    }

    /**
     * The comparator gets the same slack array that refine later changes, and refine calls update
     * on a queued entry after changing its slack. Items are boxed part indices paired with the
     * Part.
     */
    private IndexedQueue buildQueue(double[] optLengths, QueueEntry[] entries)
    {
        boolean z = LayoutSettings.BRANCH_FLAG;

        final IndexedQueue queue = new IndexedQueue(problem.size(), new SlackComparator(this, optLengths));
        for (int i = 0; i < problem.size(); ++i)
        {
            entries[i] = queue.add(new Integer(i), problem.getPart(i));
            if (z) break;
        }
        return queue;
    }

    /**
     * The span reaches back while earlier parts have slack above EPSILON and includes the first
     * one without it; the forward walk does the same.
     */
    private double findBreakpoint(int index, double[] lowerBounds, double[] upperBounds, double[] freeLengths)
    {
        // 動かせる範囲を、配置グラフ上の深さの割合で分割する

        double startValue = lowerBounds[index];
        int startIndex = index;

        int i = index - 1;
        for (; i >= 0; --i)
        {
            startValue = lowerBounds[i];
            startIndex = i;

            boolean optimizable = freeLengths[i] > EPSILON;
            if (!optimizable)
            {
                break;
            }
        }

        // startMargin is true only when the walk ran off the front with no slack-free part on that
        // side; index 0 always gets it.
        boolean startMargin = (i == -1);

        double endValue = upperBounds[index];
        int endIndex = index;

        i = index + 1;
        for (; i < problem.size(); ++i)
        {
            endValue = upperBounds[i];
            endIndex = i;

            boolean optimizable = freeLengths[i] > EPSILON;
            if (!optimizable)
            {
                break;
            }
        }

        boolean endMargin = (i == problem.size());

        // deps[k] is the longest chain of edges inside the span ending at k, kept non-decreasing
        // along positions; sources sit at lower positions, so deps[source] is already final.
        int[] deps = new int[problem.size()];
        for (int k = startIndex; k <= endIndex; ++k)
        {
            EdgeCursor entries = nodes[k].inEdges();
            while(entries.ok())
            {
                int source = indexMap.getInt(entries.edge().source());
                if (source >= startIndex)
                {
                    deps[k] = Math.max(deps[k], deps[source] + 1);
                }
                entries.next();
            }
            if (k > 0)
            {
                deps[k] = Math.max(deps[k], deps[k - 1]);
            }
        }

        double rangeRatio = deps[endIndex];
        double startRange = deps[index];

        if (this.enabled)
        {
            rangeRatio = rangeRatio + (startMargin ? 0.5 : 0) + (endMargin ? 0.5 : 0);
            startRange += (startMargin ? 0.5 : 0);
        }

        // Example: startValue 0, endValue 30, deps[endIndex] 2, deps[index] 1, both margins open
        // and enabled: ratio 3, startRange 1.5, bp 15. With deps[index] 0 and only the start
        // margin: 30 / 2.5 * 0.5 = 6. A zero ratio takes the midpoint.
        double bp = (rangeRatio == 0 ? startValue + (endValue - startValue) / 2 :
                startValue + (endValue - startValue) / rangeRatio * startRange);

        return bp;
    }

    /**
     * lowerBounds here is refine's current array. Snapped parts take limits.adjust of bp within
     * their range; others clamp bp, test it against link bounds from upperBound and lowerBound,
     * then move into a limits slot when findSlot returns one.
     */
    private double chooseValue(int index, final double bp, double[] lowerBounds,
                               double[] upperBounds, final Solution sol)
    {
        final Step step = sol.steps[index];
        Range bounds = new Range(lowerBounds[index], upperBounds[index]);

        // この部品の上下限値を考慮しつつ、ターゲットを決める
        if (step.isSnapped())
        {
            return this.limits.adjust(bp, bounds, this.allowsNegative);
        }

        double target = bounds.clamp(bp);
        double lower = upperBound(index, target, lowerBounds, sol);
        double upper = lowerBound(index, target, upperBounds, sol);

        if (upper >= lower)
        {
            bounds = new Range(lower, upper);

            target = bounds.clamp(target);
        }

        if (this.limits != null && !step.isFixed())
        {
            // 範囲内で使える区画があれば、そこへ移動する
            final int slot = this.limits.findSlot(bounds, this.allowsNegative, 2);

            if (slot >= 0)
            {
                return this.limits.adjustToSlot(target, bounds, this.allowsNegative, slot);
            }
        }

        return target;
    }

    /**
     * 向きが 1 の部品は後ろの部品との重なりから、向きが -1 の部品は
     * 前の部品との距離から、それぞれ位置を調整する。
     */
    public static void tightenBounds(LayoutProblem problem, LayoutContext context)
    {
        // The first pass runs from last to first, so later parts have already moved when earlier
        // direction-1 parts read their positions.
        final boolean allowsNegative = problem.allowsNegative();
        final Limits limit = context.getSettings().getLimits();

        final int count = problem.size();

        for (int i = count - 1; i >= 0; --i)
        {
            final Part partA = problem.getPart(i);
            final int direction = partA.getDirection();

            if (direction == 1)
            {
                double upper = partA.getBounds().getUpper();
                double orig = boundOf(partA, context);

                for (int j = i + 1; j < count; ++j)
                {
                    final Part partB = problem.getPart(j);
                    final double bound = Math.max(orig, boundOf(partB, context));

                    final double rsep = partA.getExtent().distance(partB.getExtent());
                    // Only parts whose extents touch, distance exactly 0, cap the upper end; e.g.
                    // partB at 40 with bounds 3 and 5 caps upper at 35.
                    if (rsep == 0)
                    {
                        upper = Math.min(upper, problem.getPosition(partB) - bound);
                    }
                }

                final double bp1 = problem.getPosition(partA);
                final double bp2;

                // With limits, a non-fixed part moves to limit.adjust of upper within [bp1, upper]
                // only when that range fits, otherwise keeps bp1; positions only rise in this
                // pass.
                if (limit != null && !isFixed(partA))
                {
                    bp2 = (limit.fits(new Range(bp1, upper), allowsNegative)
                            ? limit.adjust(upper, new Range(bp1, upper), allowsNegative) : bp1);
                }
                else
                {
                    bp2 = upper;
                }

                if (bp2 > bp1)
                {
                    problem.setPosition(partA, bp2);
                }
            }
        }

        // The second pass goes front to back for direction -1 parts; earlier parts closer than the
        // larger bound raise lower, e.g. partB at 10 with bound 4 gives at least 14, and positions
        // only fall.
        for (int i = 0; i < count; ++i)
        {
            final Part partA = problem.getPart(i);

            if (partA.getDirection() == -1)
            {
                double lower = partA.getBounds().getLower();
                double orig = boundOf(partA, context);

                for (int j = i - 1; j >= 0; --j)
                {
                    final Part partB = problem.getPart(j);
                    final double bound = Math.max(orig, boundOf(partB, context));

                    final double rsep = partA.getExtent().distance(partB.getExtent());
                    if (rsep < bound)
                    {
                        lower = Math.max(lower, problem.getPosition(partB) + bound);
                    }
                }

                final double bp1 = problem.getPosition(partA);
                final double bp2;

                if (limit != null && !isFixed(partA))
                {
                    bp2 = (limit.fits(new Range(lower, bp1), allowsNegative)
                            ? limit.adjust(lower, new Range(lower, bp1), allowsNegative) : bp1);
                }
                else
                {
                    bp2 = lower;
                }

                if (bp2 < bp1)
                {
                    problem.setPosition(partA, bp2);
                }
            }
        }
    }

    /**
     * A terminal gives its section length; otherwise the largest section length reachable through
     * the link, 0 when there is no link.
     */
    private static double boundOf(final Part partA, final LayoutContext context)
    {
        final LayoutSettings settings = context.getSettings();

        // 端子があればその区画の長さ、なければリンク先から求めた値を使う
        double bound;
        if (partA.getTerminal() != null)
        {
            bound = settings.getSection(partA.getTerminal())
                    .getLength();
        }
        else
        {
            bound = maxDelay(partA.getLink(), context);
        }
        return bound;
    }

    /**
     * リンクをたどり、端子を持つ部品の区画の長さの最大値を返す。
     */
    private static double maxDelay(Link link, final LayoutContext context)
    {
        if (link == null)
        {
            return 0;
        }

        double max = 0;

        final LayoutSettings settings = context.getSettings();

        // queue works as a stack, expanding the last link added first; a part whose link is the
        // one being expanded is not added again.
        final List<Link> queue = new ArrayList<>();
        queue.add(link);
        while(!queue.isEmpty())
        {
            Link src = queue.remove(queue.size() - 1);

            for (Part part : src.getParts())
            {
                if (part.getTerminal() != null)
                {
                    max = Math.max(max, settings.getSection(part.getTerminal()).getLength());
                }
                else if (part.getLink() != null && part.getLink() != src)
                {
                    queue.add(part.getLink());
                }
            }
        }

        return max;
    }

    private Graph graph;

    /**
     * nodes and indexMap are replaced on each buildGraph call, so arrays read through these
     * accessors go stale after the next buildSolution.
     */
    static Node[] nodesOf(LayoutSolver solver)
    {
        return solver.nodes;
    }

    static NodeIndex indexMapOf(LayoutSolver solver)
    {
        return solver.indexMap;
    }

    static LayoutProblem problemOf(LayoutSolver s)
    {
        return s.problem;
    }

    private final LayoutProblem problem;
    private final Dependencies dependencies;
    private final Limits limits;
    // 各部品のオフセット
    private double[] offsets;
    private final boolean allowsNegative;
    private NodeIndex indexMap;
    private Node[] nodes;
    private LayoutContext context;

    private final Deadline deadline;

    /**
     * Read only by findBreakpoint: when true, open span ends add half a step to the breakpoint
     * ratio.
     */
    private boolean enabled = true;

    private static final long seed = HashChainNode.makeWithRef(5940302973611718245L, -706192692910486193L, null).hashAndAdvance(199269889113976L);

    /**
     * Tolerance for upper-bound overshoot in computeStep, for bounds in refine and for positive
     * slack in findBreakpoint.
     */
    private static final double EPSILON = 1e-6;

    /**
     * Also the extent distance below which buildGraph links two parts.
     */
    private static final double DEFAULT_GAP = 2.5;
}

package app.layout;

import java.util.Comparator;

/**
 * Orders part indices by their slack, least first, then by index.
 */
final class SlackComparator implements Comparator<Object>
{
    SlackComparator(LayoutSolver solver, double[] slack)
    {
        this.slack = slack;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        int i1 = (Integer) o1;
        int i2 = (Integer) o2;
        int result = Double.compare(slack[i1], slack[i2]);
        return (result != 0 ? result : Integer.compare(i1, i2));
    }

    private final double[] slack;
}

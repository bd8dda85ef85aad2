// Stand-in for an orthogonal layout engine that places edge ends on their constrained sides:
// it keeps its mode and moves nothing.
package app.core;

public class OrthogonalLayouter
{
    private byte mode;

    public void setMode (byte mode)
    {
        this.mode = mode;
    }

    public void doLayout (LayoutContext context)
    {
    }
}

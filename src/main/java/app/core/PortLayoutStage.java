/*
 * Runs an OrthogonalLayouter while the port constraint provider is registered on the layout
 * context, then undoes that registration through the swap.
 */
package app.core;

import app.base.DataProvider;
import app.base.ElementDataProvider;
import app.util.DataProviderSwap;

public class PortLayoutStage implements LayoutStage
{
    OrthogonalLayouter delegate = new OrthogonalLayouter ();

    public PortLayoutStage ()
    {
        delegate.setMode ((byte) 5);
    }

    public void layoutPorts (LayoutContext context, DataProvider portSpec, DataProvider portConstraint)
    {
        DataProviderSwap swap = new DataProviderSwap (context);
        // Registered before doLayout so the delegate can read it during layout; restore comes only
        // afterwards.
        swap.register (new ElementDataProvider (context.getGraph (), portConstraint));
        delegate.doLayout (context);
        swap.restore ();
    }

    public OrthogonalLayouter getDelegate ()
    {
        return delegate;
    }

    public void setDelegate (OrthogonalLayouter newDelegate)
    {
        delegate = newDelegate;
    }
}

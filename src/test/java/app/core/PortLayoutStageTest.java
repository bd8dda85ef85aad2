/*
 * Checks that PortLayoutStage.layoutPorts registers its third argument under DataProviderSwap.KEY
 * for the duration of the delegate's run. It also checks that the provider registered before the
 * call is back in place afterwards.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.base.DataProvider;
import app.base.Graph;
import app.base.Node;
import app.util.DataProviderSwap;
import app.util.DataProviders;

import org.junit.Test;

public class PortLayoutStageTest
{
    @Test
    public void registersConstraintsForTheDelegateRun ()
    {
        final Graph graph = new Graph ();
        final Node node = graph.createNode ();
        DataProvider earlier = DataProviders.constant ("earlier");
        graph.addDataProvider (DataProviderSwap.KEY, earlier);
        final Object[] seen = new Object[1];
        PortLayoutStage stage = new PortLayoutStage ();
        // The delegate records what the KEY provider answers for node while it runs; the constant
        // provider passed in answers "east" for every key.
        stage.setDelegate (new OrthogonalLayouter () {
            public void doLayout (LayoutContext context)
            {
                seen[0] = context.getGraph ().getDataProvider (DataProviderSwap.KEY).get (node);
            }
        });
        stage.layoutPorts (new LayoutContext (graph), null, DataProviders.constant ("east"));
        assertEquals ("east", seen[0]);
        // The very object registered before the call is back, as DataProviderSwap.restore puts
        // back its saved provider.
        assertSame (earlier, graph.getDataProvider (DataProviderSwap.KEY));
    }
}

package app.core;

/**
 * A layout node which may hold a NodeLabelComponent.
 * @see NodeLabelComponent
 */
public class PortLayoutNode extends AbstractLayoutNode implements NodeLabelLayout
{
    /**
     * Null until setPort is called; this class never creates a component itself.
     */
    private NodeLabelComponent port;


    /**
     * @return the node label layout component of this LayoutNode or <code>null</code>
     * if <code>setPort()</code> hasn't been called or <code>null</code> was passed.
     * @see #setPort
     */
    public NodeLabelComponent getPort()
    {
        return port;
    }

    /**
     * Sets the NodeLabelComponent of this LayoutNode.
     * @param port the node label layout component to obtain layout information from or
     * <code>null</code>
     */
    public void setPort(NodeLabelComponent port)
    {
        this.port = port;
    }
}

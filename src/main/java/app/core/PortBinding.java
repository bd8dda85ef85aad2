package app.core;

import app.base.Node;
import app.geom.Position;
import app.geom.PositionInfo;

/**
 * Binds a {@link NodeLabelComponent} to a node, a data object and
 * position information.
 * @see NodeLabelComponent
 * @see NodeLabelLayout
 */
public class PortBinding implements NodeLabelLayout
{
    /**
     * The port component and the node are fixed at construction; only data can be replaced later.
     */
    private NodeLabelComponent port;
    private Node node;
    private PositionInfo positionInfo;
    private Object data;

    /**
     * Creates a port binding instance for the given position.
     */
    public PortBinding(
        NodeLabelComponent port, 
        Object data, 
        Position position,
        Node node)
    {
        this.port = port;
        this.data = data;
        this.node = node;
        // A new PositionInfo is built from the given position, so this binding does not share it
        // with the caller.
        this.positionInfo = new PositionInfo(position);
    }

    /**
     * Creates a port binding instance with the given position information.
     */
    public PortBinding(
        NodeLabelComponent port, 
        Object data, 
        PositionInfo positionInfo,
        Node node
    )
    {
        this.port = port;
        this.data = data;
        // The given instance is stored as is; changes made through it later show in getPosition.
        this.positionInfo = positionInfo;
        this.node = node;
    }

    /**
     * Returns the current position of the represented port.
     * @return the position held by the position information
     */
    public Position getPosition() {
        return positionInfo.getPosition();
    }

    public PositionInfo getPositionInfo()
    {
        // Returns the held instance itself, so changes to it change this binding's position.
        return positionInfo;
    }

    /**
     * Returns the data object which is associated with this port.
     * @return an object
     * @see #setData
     */
    public Object getData()
    {
        return data;
    }

    /**
     * Returns the node of this binding.
     * @return the node
     */
    public Node getNode()
    {
        return node;
    }

    /**
     * Sets the data object for this port.
     * @param data An arbitrary object which may be accessed by this port
     * binding instance.
     * @see #getData
     */
    public void setData(Object data)
    {
        this.data = data;
    }

    /**
     * Returns the represented port instance.
     * @return a {@link NodeLabelComponent} instance
     */
    public NodeLabelComponent getPort()
    {
        return port;
    }
}

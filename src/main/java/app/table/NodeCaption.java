package app.table;

/**
 * Node component held by NodeConfig.
 */
public interface NodeCaption
{
}

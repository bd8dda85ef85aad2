package app.table.model;

/**
 * Node component held by NodeConfig: meta data of a node.
 */
public interface NodeMeta
{
}

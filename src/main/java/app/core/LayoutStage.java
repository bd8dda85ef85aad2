package app.core;

/**
 * A stage of a layout run.
 */
public interface LayoutStage
{
}

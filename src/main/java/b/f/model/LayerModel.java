package b.f.model;

/**
 * The model a view layer shows.
 */
public interface LayerModel {
}

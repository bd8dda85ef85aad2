package app.core;

import java.util.ArrayList;

/**
 * Layouters run one after another by a LayoutTask.
 */
public class ElementList extends ArrayList<Layouter> {
}

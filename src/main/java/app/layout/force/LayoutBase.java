/*
 * Shared base for layout components, holding settings, an owner and a list of items. getItems
 * hands out a read-only view of that list.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class LayoutBase implements LayoutComponent {
    protected LayoutSettings settings;

    protected List items = new ArrayList();

    protected LayoutOwner owner;

    public List getItems() {
        return Collections.unmodifiableList(items);
    }


    public void setItems(List items) {
        // The list is cleared before copying, so passing this component's own list, or its
        // getItems view, leaves it empty.
        this.items.clear();
        this.items.addAll(items);
    }

    public LayoutOwner getOwner() {
        return owner;
    }

    public void setOwner(LayoutOwner owner) {
        this.owner = owner;
    }

    public LayoutSettings getSettings() {
        return this.settings;
    }

    public void setSettings(LayoutSettings settings) {
        this.settings = settings;
    }

    public void reset() {
    }
}

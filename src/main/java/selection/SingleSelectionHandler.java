/*
 * Adapter extension that acts only on clicks, changing the selection of items; its other callbacks
 * do nothing. attach stores the adapter that every later call uses, so it must run before onClick.
 * With no view, onClick clears every item and then re-marks or clears the clicked position. With a
 * view, it gathers the other selected items, hands them to a traversal along with this handler,
 * then flips the clicked item's state.
 */
package selection;

import android.view.View;

import androidx.emoji2.text.q_2;

import collection.CompactSet;
import drawer.DrawerItem;
import holder.DrawerHolder;
import listadapter.AdapterExtension;
import listadapter.AdapterItem;
import listadapter.ItemAdapter;
import traversal.SelectedItemCollector;

/**
 * Custom manner to handle selections
 */
public final class SingleSelectionHandler implements AdapterExtension {

    public ItemAdapter adapter;

    public boolean enabled;

    public boolean multiSelect;

    @Override
    public final AdapterExtension attach(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
        // Returns null rather than this handler.
        return null;
    }

    @Override
    public final void onClick(View view, int position, AdapterItem item) {
        // Example: if the handler is enabled and the item is selectable and already selected, but
        // multiSelect is false, nothing happens, so a second click never unselects.
        if (this.enabled && item.isSelectable() && (!item.isSelected() || this.multiSelect)) {
            // Captured before the loop below clears every item, so the branch further down uses
            // the state from before the click.
            boolean selected = item.isSelected();
            if (view == null) {
                /* Unselect every item */
                ItemAdapter itemAdapter = this.adapter;
                // Each unselect here passes -1 to skip per-row notification; the single
                // notifyChanged after the loop covers every row.
                for (int i = 0; i < itemAdapter.itemCount; i += 1) {
                    AdapterItem d = (AdapterItem) itemAdapter.getItemInfo(i).item;
                    unselect(d, -1);
                    if(d instanceof DrawerItem) {
                        DrawerItem drawerItem = (DrawerItem) d;
                    }
                }
                this.adapter.observable.notifyChanged();
                /*Handle the possibly selected item*/
                if (selected) {
                    AdapterItem d = adapter.getItem(position);
                    if (d != null) {
                        unselect(d,position);
                    }
                } else {
                    final AdapterItem item1 = (AdapterItem) this.adapter.getItemInfo(position).item;
                    if (item1 != null) {
                        // Passing false selects the item without checking isSelectable.
                        select(item1, position, false);
                    }
                }
            } else {
                // unselect every other selected item, then toggle this one
                CompactSet selections = new CompactSet(0);
                this.adapter.traverse(new SelectedItemCollector(selections), 0, false);
                // The clicked item is removed so the traversal below acts only on the other
                // selected items.
                selections.remove(item);
                adapter.traverse(new q_2(29, this, selections, false), 0, false);
                boolean newState = !selected;
                item.setSelected(newState);
                view.setSelected(newState);
            }
        }
    }

    @Override
    public final void onItemsChanged(int position, int cnt) {}

    @Override
    public final void onLongClick(View view, int position, AdapterItem item) {}

    @Override
    public final void onDataChanged() {}

    @Override
    public final void onReset() {}

    public final void unselect (AdapterItem item, int position) {
        item.setSelected(false);
        // A negative position means the caller sends its own notification.
        if(position >= 0) {
            this.adapter.observable.notifyItemRangeChanged(position, 1, null);
        }
    }

    public final void select (AdapterItem item, int position, boolean addToSelections) {
        // When addToSelections is true, only selectable items are selected; when it is false, the
        // item is always selected and its row notified.
        if((!addToSelections) || (item.isSelectable())) {
            item.setSelected(true);
            this.adapter.observable.notifyItemRangeChanged(position, 1, null);
            DrawerHolder holder = this.adapter.drawerHolder;
        }
    }
}

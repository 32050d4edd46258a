/*
 * Keeps its own copy of the items and hands rows to a RecyclerView-style host: the host asks for
 * the count, an item by position and a view type, then builds a holder and binds it. Subclasses
 * supply each row's text through getItemText and may override onBindItemHolder. setItems swaps the
 * whole list and then notifies the observers registered here, so a host that wants to refresh on
 * change must register before setItems is called.
 */
package ui.list;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown one row each, with the text of each row given by getItemText. Observers
 * registered here are told when the items change; the view type of a row is the layout it
 * inflates.
 */
public abstract class ItemListAdapter {

    /**
     * Shared by registerDataSetObserver, removeDataSetObserver and setItems, so only setItems
     * notifies observers.
     */
    protected final DataSetObservable datasetObservable = new DataSetObservable();

    @LayoutRes
    protected final int itemLayout;

    @IdRes
    protected final int itemTextId;

    private List<Object> listItems;

    /**
     * Uses the default row layout and its text view id.
     */
    public ItemListAdapter(@NonNull List<?> items) {
        this(items, R.layout.view_holder_list_item, R.id.list_item_text);
    }

    public ItemListAdapter(@NonNull List<?> items, @LayoutRes int itemLayout, @IdRes int itemTextId) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        this.listItems = new ArrayList<>(items);
        this.itemLayout = itemLayout;
        this.itemTextId = itemTextId;
    }

    @NonNull
    public List<Object> getListItems() {
        // Returns the internal list itself; changing it directly does not notify any observer.
        return listItems;
    }

    public void setItems(@NonNull List<?> items) {
        // A new copy replaces the old list before observers are notified, so they see the new
        // count when they run.
        listItems = new ArrayList<>(items);
        datasetObservable.notifyChanged();
    }

    public int getItemCount() {
        return listItems.size();
    }

    @Nullable
    public Object getItemAtPosition(int position) {
        // Any position out of range gives null instead of throwing; with three items, position 3
        // or -1 gives null.
        return position >= 0 && position < listItems.size() ? listItems.get(position) : null;
    }

    @NonNull
    public abstract String getItemText(@NonNull Object item);

    @LayoutRes
    public int getItemViewType(int position) {
        // Every row reports the same type, the layout id, so a host can inflate the view type
        // directly.
        return itemLayout;
    }

    @NonNull
    public ItemViewHolder onCreateItemHolder(@NonNull View view, int viewType) {
        // Delegates with no parent, so subclasses need override only the three-argument form.
        return onCreateItemHolder(view, viewType, null);
    }

    @NonNull
    public ItemViewHolder onCreateItemHolder(@NonNull View view, int viewType, @Nullable RecyclerView parent) {
        return new ItemViewHolder(view, itemTextId);
    }

    /**
     * Does nothing by default, so the holder shows nothing unless a subclass binds it.
     */
    public void onBindItemHolder(@NonNull ItemViewHolder holder, @Nullable Object item) {
    }

    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        datasetObservable.registerObserver(observer);
    }

    /**
     * Removing an observer that is not registered does nothing.
     */
    public void removeDataSetObserver(@NonNull DataSetObserver observer) {
        try {
            datasetObservable.unregisterObserver(observer);
        } catch (IllegalStateException notRegistered) {
            // already removed
        }
    }
}

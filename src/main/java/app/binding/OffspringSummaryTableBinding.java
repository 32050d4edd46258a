/*
 * Binds the views of view_offspring_summary_table, which is inflated straight into a parent that
 * the caller supplies. That parent, not a view of the layout's own, becomes the binding's root.
 * inflate adds the layout's views to parent and then calls bind on parent. bind finds the recycler
 * view, the title and the top view by ID and throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OffspringSummaryTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topView;

  private OffspringSummaryTableBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
                                       @NonNull TextView title, @NonNull View topView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OffspringSummaryTableBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a message naming "parent", because the layout's views
    // can only be added into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Binding parent instead of
    // the returned view makes getRoot return the parent itself.
    inflater.inflate(R.layout.view_offspring_summary_table, parent);
    return bind(parent);
  }

  @NonNull
  public static OffspringSummaryTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offspring_summary_table_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.offspring_summary_table_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.offspring_summary_top_view;
      // topView has no cast and stays a plain View, so any view type under this ID is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is stored uncast, since the root here is whatever parent inflate or the caller
      // passed.
      return new OffspringSummaryTableBinding(rootView, recyclerView, title, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of a products panel held in a CoordinatorLayout: an ErrorView, a header
 * message, a loading spinner, a Group and a RecyclerView. Only bind is offered, so the caller
 * inflates the view tree and passes its root. bind resolves the five children by id in order. It
 * either returns a binding whose fields are all non-null or throws NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class ProductsPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView noPps;

  @NonNull
  public final TextView ppHeaderMessage;

  @NonNull
  public final ProgressBar ppLoadingSpinner;

  /**
   * A ConstraintLayout Group; visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group ppProductsGroup;

  @NonNull
  public final RecyclerView ppProductsRecyclerview;

  private ProductsPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull ErrorView noPps,
      @NonNull TextView ppHeaderMessage, @NonNull ProgressBar ppLoadingSpinner,
      @NonNull Group ppProductsGroup, @NonNull RecyclerView ppProductsRecyclerview) {
    this.rootView = rootView;
    this.noPps = noPps;
    this.ppHeaderMessage = ppHeaderMessage;
    this.ppLoadingSpinner = ppLoadingSpinner;
    this.ppProductsGroup = ppProductsGroup;
    this.ppProductsRecyclerview = ppProductsRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.no_pps;
      ErrorView noPps = ViewBindings.findChildViewById(rootView, id);
      if (noPps == null) {
        break missingId;
      }

      id = R.id.pp_header_message;
      TextView ppHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (ppHeaderMessage == null) {
        break missingId;
      }

      id = R.id.pp_loading_spinner;
      ProgressBar ppLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ppLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.pp_products_group;
      Group ppProductsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ppProductsGroup == null) {
        break missingId;
      }

      id = R.id.pp_products_recyclerview;
      RecyclerView ppProductsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ppProductsRecyclerview == null) {
        break missingId;
      }

      // The CoordinatorLayout cast waits until the end, so a root of another type passes all five
      // lookups before failing with ClassCastException. This class keeps no separate container
      // field.
      return new ProductsPanelBinding((CoordinatorLayout) rootView, noPps, ppHeaderMessage,
          ppLoadingSpinner, ppProductsGroup, ppProductsRecyclerview);
    }
    // If pp_header_message is absent, for example, the pp_loading_spinner lookup never runs and
    // the message ends in id/pp_header_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

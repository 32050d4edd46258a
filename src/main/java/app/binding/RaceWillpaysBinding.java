/*
 * Binds the race willpays layout: inflate reads fragment_race_willpays, and bind finds a spinner,
 * a RecyclerView and an ErrorView by id under a ConstraintLayout root. All three are required; the
 * first one not found, in that order, is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class RaceWillpaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Bound from will_pays_list_recycler, while the error field comes from willpays_error; the two
   * ids are spelled differently around the underscore.
   */
  @NonNull
  public final RecyclerView willPaysListRecycler;

  @NonNull
  public final ErrorView willPaysError;

  private RaceWillpaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull RecyclerView willPaysListRecycler,
      @NonNull ErrorView willPaysError) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.willPaysListRecycler = willPaysListRecycler;
    this.willPaysError = willPaysError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceWillpaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with the parent supplying layout params; attachToParent only controls the
    // later addView, so bind receives the layout root either way.
    View root = inflater.inflate(R.layout.fragment_race_willpays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceWillpaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.will_pays_list_recycler;
      RecyclerView willPaysListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (willPaysListRecycler == null) {
        break missingId;
      }

      id = R.id.willpays_error;
      ErrorView willPaysError = ViewBindings.findChildViewById(rootView, id);
      if (willPaysError == null) {
        break missingId;
      }

      // The root cast runs only once all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new RaceWillpaysBinding((ConstraintLayout) rootView, loadingSpinner,
          willPaysListRecycler, willPaysError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

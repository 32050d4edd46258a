/*
 * Binds one starts row: a ConstraintLayout holding six TextViews for a name and for starts, win,
 * place, show and earnings values. inflate creates the row from its layout and passes the root to
 * bind, and bind can also be given a row inflated elsewhere. Every lookup must succeed, in
 * declaration order, or bind throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ViewHolderStartsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earningsValue;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final TextView showValue;

  @NonNull
  public final TextView startName;

  @NonNull
  public final TextView startsValue;

  @NonNull
  public final TextView winValue;

  private ViewHolderStartsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earningsValue, @NonNull TextView placeValue, @NonNull TextView showValue,
      @NonNull TextView startName, @NonNull TextView startsValue, @NonNull TextView winValue) {
    this.rootView = rootView;
    this.earningsValue = earningsValue;
    this.placeValue = placeValue;
    this.showValue = showValue;
    this.startName = startName;
    this.startsValue = startsValue;
    this.winValue = winValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStartsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false even when attachToParent is true, so bind receives
    // the row root and not parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_holder_starts_item, parent, false);
    // A null parent here throws NullPointerException, so callers that want the row attached must
    // pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderStartsItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    // id is overwritten before each lookup. When startName is the first null, id is
    // R.id.view_holder_start_name and the thrown message ends in id/view_holder_start_name.
    missingId: {
      id = R.id.view_holder_earnings_value;
      TextView earningsValue = ViewBindings.findChildViewById(rootView, id);
      if (earningsValue == null) {
        break missingId;
      }

      id = R.id.view_holder_place_value;
      TextView placeValue = ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.view_holder_show_value;
      TextView showValue = ViewBindings.findChildViewById(rootView, id);
      if (showValue == null) {
        break missingId;
      }

      id = R.id.view_holder_start_name;
      TextView startName = ViewBindings.findChildViewById(rootView, id);
      if (startName == null) {
        break missingId;
      }

      id = R.id.view_holder_starts_value;
      TextView startsValue = ViewBindings.findChildViewById(rootView, id);
      if (startsValue == null) {
        break missingId;
      }

      id = R.id.view_holder_win_value;
      TextView winValue = ViewBindings.findChildViewById(rootView, id);
      if (winValue == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a non-ConstraintLayout root with every child
      // present fails here with ClassCastException.
      return new ViewHolderStartsItemBinding((ConstraintLayout) rootView, earningsValue, placeValue,
          showValue, startName, startsValue, winValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the ended-offer row. inflate reads view_holder_ended_offer and passes its
 * root to bind, which finds the dots image and then the name text by id and wraps them with the
 * root. Because the lookups run in that order, when both are missing only the dots id is named in
 * the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class EndedOfferViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewHolderEndedOfferDots;

  @NonNull
  public final TextView viewHolderEndedOfferName;

  private EndedOfferViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewHolderEndedOfferDots, @NonNull TextView viewHolderEndedOfferName) {
    this.rootView = rootView;
    this.viewHolderEndedOfferDots = viewHolderEndedOfferDots;
    this.viewHolderEndedOfferName = viewHolderEndedOfferName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndedOfferViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent yet returns
    // the row root itself; attachToParent only decides whether it is added afterwards.
    View root = inflater.inflate(R.layout.view_holder_ended_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndedOfferViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_holder_ended_offer_dots;
      ImageView viewHolderEndedOfferDots = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderEndedOfferDots == null) {
        break missingId;
      }

      id = R.id.view_holder_ended_offer_name;
      TextView viewHolderEndedOfferName = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderEndedOfferName == null) {
        break missingId;
      }

      return new EndedOfferViewHolderBinding((ConstraintLayout) rootView,
          viewHolderEndedOfferDots, viewHolderEndedOfferName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; concat then appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

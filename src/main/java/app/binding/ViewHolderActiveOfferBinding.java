/*
 * Binds one row of the view_holder_active_offer layout: a ConstraintLayout root with a dots image,
 * name and expiration text, and a PlaythroughIndicatorView. inflate creates the row and bind looks
 * up its four children in a fixed order. The first missing id aborts with a NullPointerException
 * naming it. Only the three-argument inflate exists, so each caller must pass a parent and an
 * attach flag.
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
import com.zalrolin.android.components.PlaythroughIndicatorView;

public final class ViewHolderActiveOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewHolderOfferDots;

  @NonNull
  public final TextView viewHolderOfferExpirationDate;

  @NonNull
  public final TextView viewHolderOfferName;

  @NonNull
  public final PlaythroughIndicatorView viewHolderPlaythroughIndicator;

  private ViewHolderActiveOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewHolderOfferDots, @NonNull TextView viewHolderOfferExpirationDate,
      @NonNull TextView viewHolderOfferName,
      @NonNull PlaythroughIndicatorView viewHolderPlaythroughIndicator) {
    this.rootView = rootView;
    this.viewHolderOfferDots = viewHolderOfferDots;
    this.viewHolderOfferExpirationDate = viewHolderOfferExpirationDate;
    this.viewHolderOfferName = viewHolderOfferName;
    this.viewHolderPlaythroughIndicator = viewHolderPlaythroughIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActiveOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the row even when it is not attached. With attachToParent
    // false the caller, such as an adapter, adds the row later. With true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_holder_active_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActiveOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the error message after the block names the first id not
      // found.
      id = R.id.view_holder_offer_dots;
      ImageView viewHolderOfferDots = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderOfferDots == null) {
        break missingId;
      }

      id = R.id.view_holder_offer_expiration_date;
      TextView viewHolderOfferExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderOfferExpirationDate == null) {
        break missingId;
      }

      id = R.id.view_holder_offer_name;
      TextView viewHolderOfferName = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderOfferName == null) {
        break missingId;
      }

      id = R.id.view_holder_playthrough_indicator;
      // The lookup is generic. A view of another class at this id throws ClassCastException at the
      // assignment, not the missing-id exception.
      PlaythroughIndicatorView viewHolderPlaythroughIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPlaythroughIndicator == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException after the children are found.
      return new ViewHolderActiveOfferBinding((ConstraintLayout) rootView, viewHolderOfferDots,
          viewHolderOfferExpirationDate, viewHolderOfferName, viewHolderPlaythroughIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

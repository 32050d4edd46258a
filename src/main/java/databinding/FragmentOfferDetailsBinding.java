/*
 * Inflates R.layout.fragment_offer_details and holds typed references to its twelve child views:
 * the action button, texts, images, status row, spinner and the details Group. The inflate
 * overloads inflate without attaching, add the root to the parent only on request, and hand it to
 * bind. bind looks up each child by id in a fixed order and, on the first one not found, throws a
 * NullPointerException carrying that id's resource name. Nothing is bound unless all twelve exist,
 * and the root must be a ConstraintLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.TriStateLoadingButton;

/**
 * Views of R.layout.fragment_offer_details that FragmentOfferDetailsBinding's callers read.
 */
public final class FragmentOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TriStateLoadingButton actionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout doneStatus;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final TextView howToWin;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final Group offerDetailsGroup;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerNotFound;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only through bind, after every child has been found.
   */
  private FragmentOfferDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TriStateLoadingButton actionButton, @NonNull TextView description, @NonNull LinearLayout doneStatus, @NonNull TextView expiration, @NonNull TextView howToWin, @NonNull ProgressBar loadingSpinner, @NonNull Group offerDetailsGroup, @NonNull ImageView offerImage, @NonNull TextView offerNotFound, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
    this.doneStatus = doneStatus;
    this.expiration = expiration;
    this.howToWin = howToWin;
    this.loadingSpinner = loadingSpinner;
    this.offerDetailsGroup = offerDetailsGroup;
    this.offerImage = offerImage;
    this.offerNotFound = offerNotFound;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing: if both
    // description and title are absent, the error names description, because it is checked first.
    missingId: {
      id = R.id.action_button;
      // The variable's declared type sets the type the lookup returns, here the app's own
      // TriStateLoadingButton.
      TriStateLoadingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done_status;
      LinearLayout doneStatus = ViewBindings.findChildViewById(rootView, id);
      if (doneStatus == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.how_to_win;
      TextView howToWin = ViewBindings.findChildViewById(rootView, id);
      if (howToWin == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.offer_details_group;
      // The Group is a ConstraintLayout helper with its own id, so it is found like any other
      // child.
      Group offerDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsGroup == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_not_found;
      TextView offerNotFound = ViewBindings.findChildViewById(rootView, id);
      if (offerNotFound == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The root cast fails if the layout's root
      // is not a ConstraintLayout.
      return new FragmentOfferDetailsBinding((ConstraintLayout) rootView, actionButton, description, doneStatus, expiration, howToWin, loadingSpinner, offerDetailsGroup, offerImage, offerNotFound, statusIcon, statusText, title);
    }
    // getResourceName gives the missing id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a CVV dialog layout, built by the static bind method from
 * a root view that is already inflated. bind looks up five child views by id in a fixed order,
 * casts the root to ConstraintLayout, and throws as soon as one lookup fails. Unlike the other
 * bindings here it has no inflate method, so the caller must inflate the layout itself before
 * calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardCvvDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Group amexGroup;

  @NonNull
  public final ImageView amexCvvImage;

  @NonNull
  public final TextView amexCvvInfo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cvvImage;

  @NonNull
  public final TextView cvvInfo;

  private CreditCardCvvDialogBinding(@NonNull ConstraintLayout root, @NonNull Group amexGroup,
      @NonNull ImageView amexCvvImage, @NonNull TextView amexCvvInfo,
      @NonNull ConstraintLayout container, @NonNull ImageView cvvImage,
      @NonNull TextView cvvInfo) {
    this.root = root;
    this.amexGroup = amexGroup;
    this.amexCvvImage = amexCvvImage;
    this.amexCvvInfo = amexCvvInfo;
    this.container = container;
    this.cvvImage = cvvImage;
    this.cvvInfo = cvvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditCardCvvDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.amexGroup;
      // findChildViewById searches below rootView, not rootView itself, which is why container is
      // obtained further down by casting rootView rather than by a lookup.
      final Group amexGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (amexGroup == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_amex_cvv_image;
      final ImageView amexCvvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (amexCvvImage == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_amex_cvv_info;
      final TextView amexCvvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amexCvvInfo == null) {
        break missingId;
      }

      // This cast runs only after the three amex lookups succeed, so a root of another type throws
      // ClassCastException here rather than the NullPointerException below.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dialog_creditcard_cvv_image;
      final ImageView cvvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cvvImage == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_cvv_info;
      final TextView cvvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cvvInfo == null) {
        break missingId;
      }

      return new CreditCardCvvDialogBinding(container, amexGroup, amexCvvImage,
          amexCvvInfo, container, cvvImage, cvvInfo);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing view
    // in lookup order; getResourceName gives a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

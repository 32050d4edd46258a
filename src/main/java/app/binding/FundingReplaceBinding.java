/*
 * Binds an already inflated dialog for replacing a funding method. bind finds cancel and confirm
 * buttons, a description, a header and an icon under the ConstraintLayout root and keeps them in a
 * new holder. The five lookups run in a fixed order. Any miss ends the search with a
 * NullPointerException that names the missing view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class FundingReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView iconImage;

  private FundingReplaceBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView description, @NonNull TextView header,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.header = header;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingReplaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button IDs carry a funding_method_replace prefix while the text and icon IDs use
      // funding_replace. Renaming either set in the layout needs the matching change here.
      id = R.id.funding_method_replace_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.funding_method_replace_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.funding_replace_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.funding_replace_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.funding_replace_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new FundingReplaceBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          description, header, iconImage);
    }
    // With id left at the failed lookup, say the header, the message reads "Missing required view
    // with ID:" followed by the package:id/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

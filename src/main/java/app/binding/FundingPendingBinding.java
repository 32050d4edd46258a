/*
 * Binds an already inflated funding pending screen, collecting a confirm button, a header, an icon
 * and a message under its ConstraintLayout root. bind looks these up in that order and returns a
 * holder only when all four are found. Otherwise it throws a NullPointerException naming the first
 * missing ID, so a partly built holder is never returned.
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

public final class FundingPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  private FundingPendingBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView headerText, @NonNull ImageView iconImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingPendingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and can be passed to
    // getResourceName below.
    int id;
    missingId: {
      id = R.id.funding_pending_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.funding_pending_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.funding_pending_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.funding_pending_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a non-null view. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FundingPendingBinding((ConstraintLayout) rootView, confirmButton, headerText,
          iconImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

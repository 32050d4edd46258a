/*
 * Binds an already inflated funding success screen. bind looks up a confirm button, a header, an
 * icon, a message and a new balance text view under the ConstraintLayout root, and returns a
 * holder with all five. Lookups stop at the first view not found, and that view's ID goes into the
 * thrown NullPointerException's message. The fields are final, so a holder keeps the same views
 * for its lifetime, and binding another root needs another bind call.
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

public final class FundingSuccessBinding implements ViewBinding {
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

  @NonNull
  public final TextView newBalanceText;

  private FundingSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView headerText, @NonNull ImageView iconImage, @NonNull TextView messageText,
      @NonNull TextView newBalanceText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.newBalanceText = newBalanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingSuccessBinding bind(@NonNull View rootView) {
    // Only the ID of the failing lookup is kept. Views found before it are dropped when control
    // leaves the labeled block, so one call reports at most one missing view even when several are
    // absent.
    int id;
    missingId: {
      id = R.id.funding_success_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.funding_success_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.funding_success_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.funding_success_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.funding_success_new_balance;
      TextView newBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceText == null) {
        break missingId;
      }

      // The root cast is checked only here, after all five lookups. A root that is not a
      // ConstraintLayout still fails with ClassCastException even when every child is present.
      return new FundingSuccessBinding((ConstraintLayout) rootView, confirmButton, headerText,
          iconImage, messageText, newBalanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

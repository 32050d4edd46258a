/*
 * Binds an already inflated wager result screen, holding a failed-action button, a dismiss button,
 * a description and a success-action button found under the ConstraintLayout root. The root is
 * also exposed as the container field. bind tries the four lookups in order and throws a
 * NullPointerException naming the first missing ID. There is no inflate method, so the caller
 * supplies an inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class WagerResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button successActionButton;

  private WagerResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull Button dismissButton, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull Button successActionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dismissButton = dismissButton;
    this.container = container;
    this.description = description;
    this.successActionButton = successActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WagerResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wager_failed_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.wager_failed_dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The container assignment sits between lookups but performs none, so it can never trigger
      // the break. Its cast, like the one below, throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.wager_result_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Both action buttons are required at once. The layout must contain the failed and the
      // success action button, or bind throws at whichever is checked first.
      id = R.id.wager_success_action_button;
      Button successActionButton = ViewBindings.findChildViewById(rootView, id);
      if (successActionButton == null) {
        break missingId;
      }

      return new WagerResultBinding((ConstraintLayout) rootView, actionButton, dismissButton,
          container, description, successActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

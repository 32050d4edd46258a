/*
 * Wraps the funding_error ErrorView inside a ConstraintLayout root that the caller has already
 * inflated, since only bind is offered here; bind either returns the binding or throws with the
 * resource name of the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class FundingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView fundingError;

  private FundingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView fundingError) {
    this.rootView = rootView;
    this.fundingError = fundingError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.funding_error;
      ErrorView fundingError = ViewBindings.findChildViewById(rootView, id);
      if (fundingError == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing funding_error is reported
      // before a wrong root type would raise ClassCastException.
      return new FundingErrorBinding((ConstraintLayout) rootView, fundingError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

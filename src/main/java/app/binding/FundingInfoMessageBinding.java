/*
 * Keeps a reference to the single funding message TextView under a ConstraintLayout root. The
 * constructor is private, so bind is the only factory: it searches the given root for that view
 * and throws a NullPointerException with its resource name when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundingInfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fundingInfoMessage;

  private FundingInfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fundingInfoMessage) {
    this.rootView = rootView;
    this.fundingInfoMessage = fundingInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup runs before the root cast. A missing message view is therefore reported even when
   * the root has the wrong type, and a wrong root only shows up as ClassCastException once the
   * view was found.
   */
  @NonNull
  public static FundingInfoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.funding_info_message;
      TextView fundingInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fundingInfoMessage == null) {
        break missingId;
      }

      return new FundingInfoMessageBinding((ConstraintLayout) rootView, fundingInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

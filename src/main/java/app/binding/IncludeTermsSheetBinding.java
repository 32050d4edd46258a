/*
 * Wraps an existing terms-sheet view, which must be a ConstraintLayout, giving typed access to its
 * body text, subheading and loading spinner. There is no inflate here, so bind works only on a
 * view that already exists. It throws naming the first of the three ids it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class IncludeTermsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView termsBody;

  @NonNull
  public final TextView termsSubheading;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  private IncludeTermsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView termsBody,
      @NonNull TextView termsSubheading, @NonNull ProgressBar loadingSpinner,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.termsBody = termsBody;
    this.termsSubheading = termsSubheading;
    this.loadingSpinner = loadingSpinner;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTermsSheetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    // Children are checked in the order body, subheading, spinner; if all three are absent, the
    // error names include_terms_sheet_body.
    missingId: {
      id = R.id.include_terms_sheet_body;
      TextView termsBody = ViewBindings.findChildViewById(rootView, id);
      if (termsBody == null) {
        break missingId;
      }

      id = R.id.include_terms_sheet_subheading;
      TextView termsSubheading = ViewBindings.findChildViewById(rootView, id);
      if (termsSubheading == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the lookups above and then fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new IncludeTermsSheetBinding((ConstraintLayout) rootView, termsBody, termsSubheading,
          loadingSpinner, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

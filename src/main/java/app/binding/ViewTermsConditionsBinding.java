/*
 * Inflates or wraps the terms and conditions layout and exposes its title and text views; bind
 * throws a NullPointerException naming the first of terms_text and terms_title that the root's
 * descendants lack.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Views of R.layout.view_terms_conditions that ViewTermsConditionsBinding's callers read.
 */
public final class ViewTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView termsTitle;

  private ViewTermsConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView termsText, @NonNull TextView termsTitle) {
    this.rootView = rootView;
    this.termsText = termsText;
    this.termsTitle = termsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_terms_conditions, parent, false);
    // Attaching is a separate step so the parent can give layout parameters without the inflater
    // adding the view; asking to attach with no parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Text is checked before title, so with both absent the message names terms_text.
    missingId: {
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.terms_title;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the child search never includes it; a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new ViewTermsConditionsBinding((ConstraintLayout) rootView, termsText, termsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

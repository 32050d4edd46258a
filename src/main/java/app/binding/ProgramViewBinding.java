/*
 * Inflates and binds a program list item with a heading and a subheading text view under a
 * ConstraintLayout root. inflate creates view_holder_program_view and passes its root to bind.
 * bind finds item_heading, then item_subheading, and returns a holder with both, or throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ProgramViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView subheadingText;

  private ProgramViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headingText,
      @NonNull TextView subheadingText) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.subheadingText = subheadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null when attachToParent is false; the layout is then inflated without
   * parent layout parameters. With true, the parent must be non-null or addView throws.
   */
  @NonNull
  public static ProgramViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_program_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_heading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.item_subheading;
      TextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      return new ProgramViewBinding((ConstraintLayout) rootView, headingText, subheadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a probables row header layout that has no bound children, so the holder keeps
 * only the ConstraintLayout root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.R;

public final class ProbablesRowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProbablesRowHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProbablesRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_probables_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProbablesRowHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed. This check turns a
    // null root into a NullPointerException with the message "rootView" instead of a holder with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProbablesRowHeaderBinding((ConstraintLayout) rootView);
  }
}

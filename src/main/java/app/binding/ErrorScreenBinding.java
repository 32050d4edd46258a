/*
 * Inflates or wraps the error screen layout and exposes its action button and root. bind requires
 * the button among the root's descendants and throws a NullPointerException naming its id when it
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Views of R.layout.error_screen that ErrorScreenBinding's callers read.
 */
public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button errorScreenActionButton;

  @NonNull
  public final ConstraintLayout errorScreenLayout;

  private ErrorScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button errorScreenActionButton, @NonNull ConstraintLayout errorScreenLayout) {
    this.rootView = rootView;
    this.errorScreenActionButton = errorScreenActionButton;
    this.errorScreenLayout = errorScreenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_screen_action_button;
      Button errorScreenActionButton = ViewBindings.findChildViewById(rootView, id);
      if (errorScreenActionButton == null) {
        break missingId;
      }

      // The layout field is the root itself: the child search skips the root, so it is cast
      // instead, and getRoot returns this same object.
      ConstraintLayout errorScreenLayout = (ConstraintLayout) rootView;

      return new ErrorScreenBinding((ConstraintLayout) rootView, errorScreenActionButton, errorScreenLayout);
    }
    // Reached only by the break, with id still holding the button's id, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

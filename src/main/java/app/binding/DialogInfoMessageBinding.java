/*
 * Wraps a ConstraintLayout root holding one message TextView, found once by bind and then read
 * through dialogInfoMessage. If that child is absent, bind throws a NullPointerException naming
 * its id instead of returning a partly filled object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogInfoMessage;

  private DialogInfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogInfoMessage) {
    this.rootView = rootView;
    this.dialogInfoMessage = dialogInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on an already inflated view. The root is cast to ConstraintLayout only on return, so a
   * wrong root type throws ClassCastException only after the message view was found.
   */
  @NonNull
  public static DialogInfoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.dialog_info_message;
      TextView dialogInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoMessage == null) {
        break missingId;
      }

      return new DialogInfoMessageBinding((ConstraintLayout) rootView, dialogInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of a password reset screen into final typed fields. These cover an ErrorView,
 * a forgot-password form with its description, a reset form with its reset and cancel buttons and
 * container, and a result area with header, icon, two messages and an okay button. Only bind is
 * offered, so the caller inflates the CoordinatorLayout-rooted tree and passes it in. bind finds
 * all thirteen children in a fixed order before calling the private constructor. None is optional,
 * and the first missing ID ends binding with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.ForgotPasswordFormView;
import com.zalrolin.android.components.LoadingButton;
import com.zalrolin.android.components.ResetPasswordFormView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Filled from the constructor's forgotPasswordDescription parameter. Several fields here have
   * names that differ from their parameters and IDs.
   */
  @NonNull
  public final TextView forgotPasswordFormDescription;

  @NonNull
  public final ForgotPasswordFormView forgotPasswordFormView;

  @NonNull
  public final LoadingButton resetButton;

  /**
   * Filled from the cancelButton parameter, which is looked up under reset_password_cancel_button.
   */
  @NonNull
  public final MaterialButton resetPasswordCancelButton;

  /**
   * Filled from the resetContainer parameter, found under reset_password_container.
   */
  @NonNull
  public final ConstraintLayout resetPasswordContainer;

  @NonNull
  public final ResetPasswordFormView resetPasswordFormView;

  /**
   * Filled from the resultContainer parameter, found under reset_password_result_container.
   */
  @NonNull
  public final ConstraintLayout resetPasswordResultContainer;

  @NonNull
  public final TextView resultHeader;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultMessage;

  /**
   * Filled from the resultMessageCall parameter, a TextView separate from resultMessage and found
   * under reset_password_result_message_call.
   */
  @NonNull
  public final TextView resetPasswordResultMessageCall;

  /**
   * Typed as a plain Button, unlike the MaterialButton cancel button and the LoadingButton reset
   * button, so only Button methods are available through this field.
   */
  @NonNull
  public final Button okayButton;

  /**
   * Parameters follow the lookup order in bind. Many parameters share a type, such as the four
   * TextViews and the two ConstraintLayouts. Swapping two arguments of one type would compile but
   * attach the wrong view to a field.
   */
  private ResetPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull ErrorView errorView,
                               @NonNull TextView forgotPasswordDescription,
                               @NonNull ForgotPasswordFormView forgotPasswordFormView,
                               @NonNull LoadingButton resetButton,
                               @NonNull MaterialButton cancelButton,
                               @NonNull ConstraintLayout resetContainer,
                               @NonNull ResetPasswordFormView resetPasswordFormView,
                               @NonNull ConstraintLayout resultContainer,
                               @NonNull TextView resultHeader, @NonNull ImageView resultIcon,
                               @NonNull TextView resultMessage, @NonNull TextView resultMessageCall,
                               @NonNull Button okayButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.forgotPasswordFormDescription = forgotPasswordDescription;
    this.forgotPasswordFormView = forgotPasswordFormView;
    this.resetButton = resetButton;
    this.resetPasswordCancelButton = cancelButton;
    this.resetPasswordContainer = resetContainer;
    this.resetPasswordFormView = resetPasswordFormView;
    this.resetPasswordResultContainer = resultContainer;
    this.resultHeader = resultHeader;
    this.resultIcon = resultIcon;
    this.resultMessage = resultMessage;
    this.resetPasswordResultMessageCall = resultMessageCall;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      // The ID here is errorView, written in a different style from the other IDs; a rename in the
      // layout must match it exactly.
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_description;
      TextView forgotPasswordDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDescription == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_view;
      // The cast requires this ID to hold a ForgotPasswordFormView. Any other type throws
      // ClassCastException rather than the missing-view exception.
      ForgotPasswordFormView forgotPasswordFormView = (ForgotPasswordFormView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormView == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      LoadingButton resetButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.reset_password_cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.reset_password_container;
      ConstraintLayout resetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_form_view;
      ResetPasswordFormView resetPasswordFormView = (ResetPasswordFormView) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFormView == null) {
        break missingId;
      }

      id = R.id.reset_password_result_container;
      ConstraintLayout resultContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_result_header;
      TextView resultHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.reset_password_result_icon;
      ImageView resultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.reset_password_result_message;
      TextView resultMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      id = R.id.reset_password_result_message_call;
      TextView resultMessageCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultMessageCall == null) {
        break missingId;
      }

      id = R.id.reset_password_result_okay_button;
      // okay_button is the last lookup. Reaching the return means all thirteen locals are
      // non-null.
      Button okayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after every child was found, so a root of
      // another type fails with ClassCastException here.
      return new ResetPasswordBinding((CoordinatorLayout) rootView, errorView,
          forgotPasswordDescription, forgotPasswordFormView, resetButton, cancelButton,
          resetContainer, resetPasswordFormView, resultContainer, resultHeader, resultIcon,
          resultMessage, resultMessageCall, okayButton);
    }
    // id still holds the ID of the failed lookup. For example, if all lookups up to
    // reset_password_result_icon succeed and reset_password_result_message is absent, the message
    // names reset_password_result_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

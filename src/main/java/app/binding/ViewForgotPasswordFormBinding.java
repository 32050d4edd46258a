/*
 * Binds a forgot-password form made of three text fields, each with its TextInputLayout wrapper.
 * Unlike the other bindings, the form is inflated straight into a caller's parent and then bound
 * on that parent, so there is no root of its own: getRoot returns the parent. bind fills six
 * fields by id and throws a NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrolin.android.R;

public final class ViewForgotPasswordFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText forgotPasswordDob;

  @NonNull
  public final TextInputLayout forgotPasswordDobLayout;

  @NonNull
  public final TextInputEditText forgotPasswordLastName;

  @NonNull
  public final TextInputLayout forgotPasswordLastNameLayout;

  @NonNull
  public final TextInputEditText forgotPasswordSsn;

  @NonNull
  public final TextInputLayout forgotPasswordSsnLayout;

  private ViewForgotPasswordFormBinding(@NonNull View rootView,
      @NonNull TextInputEditText forgotPasswordDob,
      @NonNull TextInputLayout forgotPasswordDobLayout,
      @NonNull TextInputEditText forgotPasswordLastName,
      @NonNull TextInputLayout forgotPasswordLastNameLayout,
      @NonNull TextInputEditText forgotPasswordSsn,
      @NonNull TextInputLayout forgotPasswordSsnLayout) {
    this.rootView = rootView;
    this.forgotPasswordDob = forgotPasswordDob;
    this.forgotPasswordDobLayout = forgotPasswordDobLayout;
    this.forgotPasswordLastName = forgotPasswordLastName;
    this.forgotPasswordLastNameLayout = forgotPasswordLastNameLayout;
    this.forgotPasswordSsn = forgotPasswordSsn;
    this.forgotPasswordSsnLayout = forgotPasswordSsnLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check fails with a clear message before the
    // inflater or bind sees a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so no
    // addView step or attach flag is needed.
    inflater.inflate(R.layout.view_forgot_password_form, parent);
    // bind runs on parent because the form's views now live under it. Lookups search parent's
    // whole subtree in child order, so if parent already holds another view with one of these ids,
    // the first match is taken.
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View and never cast, so any container type works as the root here,
   * with no ClassCastException possible at the root.
   */
  @NonNull
  public static ViewForgotPasswordFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves the first missing id in it, for
      // example forgot_password_dob_layout if only that wrapper is absent.
      id = R.id.forgot_password_dob;
      TextInputEditText forgotPasswordDob = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDob == null) {
        break missingId;
      }

      id = R.id.forgot_password_dob_layout;
      TextInputLayout forgotPasswordDobLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDobLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_last_name;
      TextInputEditText forgotPasswordLastName = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLastName == null) {
        break missingId;
      }

      id = R.id.forgot_password_last_name_layout;
      TextInputLayout forgotPasswordLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLastNameLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_ssn;
      TextInputEditText forgotPasswordSsn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSsn == null) {
        break missingId;
      }

      id = R.id.forgot_password_ssn_layout;
      TextInputLayout forgotPasswordSsnLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSsnLayout == null) {
        break missingId;
      }

      // rootView is stored unchanged. When called from inflate, it is the caller's parent and not
      // a view created by this class.
      return new ViewForgotPasswordFormBinding(rootView, forgotPasswordDob, forgotPasswordDobLayout,
          forgotPasswordLastName, forgotPasswordLastNameLayout, forgotPasswordSsn,
          forgotPasswordSsnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.zalrolin.android.features.login.forgotpassword;

/**
 * A component implementing this can fill the injected members of a ResetPasswordBottomSheet.
 */
public interface ResetPasswordBottomSheet_GeneratedInjector {
  void injectResetPasswordBottomSheet(ResetPasswordBottomSheet resetPasswordBottomSheet);
}

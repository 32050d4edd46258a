package com.zalrolin.android.features;

import com.zalrolin.android.data.enums.ResetPasswordStates;

import java.util.Map;

/**
 * A form shown by the reset-password sheet: its state, its field values by key, whether they are
 * valid, and the listener told of each edit.
 */
public interface ResetPasswordForm {

    ResetPasswordStates getResetState();

    Map<String, String> getFormData();

    boolean isFormValid();

    void setFormUpdateListener(ResetPasswordFormUpdateListener listener);
}

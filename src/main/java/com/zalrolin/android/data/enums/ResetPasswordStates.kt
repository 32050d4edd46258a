/*
 * Two states of the password recovery flow, forgotten password and reset password, with no
 * attached data.
 */
package com.zalrolin.android.data.enums

enum class ResetPasswordStates {
    FORGOT_PASSWORD,
    RESET_PASSWORD;
}

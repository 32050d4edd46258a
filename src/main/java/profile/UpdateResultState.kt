package profile

/**
 * Outcome of an account profile update or of the e-mail verification link.
 */
enum class UpdateResultState {
    Success,
    Failed,
    PasswordReuseError,
    EmailUpdateSuccess,
    EmailUpdateFailed,
    EmailVerificationSuccess,
    EmailVerificationFailed
}

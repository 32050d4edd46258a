package account.models

/**
 * Outcome of an SSN submission; shouldShowDialog asks the screen to show the SSN dialog again.
 */
data class SubmitSsnResult(
    val success: Boolean,
    val shouldShowDialog: Boolean = false
)

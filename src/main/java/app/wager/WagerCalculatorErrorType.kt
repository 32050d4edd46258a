package app.wager

/**
 * Why the calculator could not price a run list.
 */
enum class WagerCalculatorErrorType {
    UNKNOWN_WAGER,
    INVALID_RUN_LIST,
    TOO_MANY_RUNNERS
}

package app.state2

/**
 * BrineZoInfoScreenState.resultStatus holds one of these, or null by default.
 */
enum class BrineZoResultStatus {
    Success,
    Error,
    RemoveAddItemSuccess
}

/*
 * Enumerates seven bet menu actions; declaration order fixes each ordinal.
 */
package ui.evtavio

enum class BetMenuAction {
    BET_NOW,
    VIDEO,
    BET_ACTION,
    COPY,
    CANCEL,
    PROGRAM,
    ACCOUNT_HISTORY
}

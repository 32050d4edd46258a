/*
 * Defines a closed set of two error cases as an enum.
 */
package ui.evtavio

enum class EvtaVioError {
    GENERIC_ERROR,
    WAITING_ROOM
}

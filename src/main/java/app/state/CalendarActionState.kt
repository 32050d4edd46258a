/*
 * Holds a single flag requesting a picker launch, off by default.
 */
package app.state

data class CalendarActionState(
    val launchPicker: Boolean = false
)

package accountprofile

import d0.c_2

internal suspend fun passwordUpdateDelayedSubmit(field: c_2) {
    // Delays 250 ms; if cancelled during the delay, a is skipped.
    kotlinx.coroutines.delay(250)
    field.a()
}

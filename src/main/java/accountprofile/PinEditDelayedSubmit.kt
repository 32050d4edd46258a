package accountprofile

import d0.c_2

internal suspend fun pinEditDelayedSubmit(field: c_2) {
    // Waits 250 ms; cancellation during the wait means a never runs.
    kotlinx.coroutines.delay(250)
    field.a()
}

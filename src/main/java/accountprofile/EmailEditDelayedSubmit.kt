package accountprofile

import d0.c_2

internal suspend fun emailEditDelayedSubmit(field: c_2) {
    // Suspends 250 ms first; a cancelled caller skips the call to a.
    kotlinx.coroutines.delay(250)
    field.a()
}

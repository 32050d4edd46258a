package accountprofile

import d0.c_2

internal suspend fun cellPhoneEditDelayedSubmit(field: c_2) {
    // Pauses 250 ms before a; cancellation during the pause prevents the call.
    kotlinx.coroutines.delay(250)
    field.a()
}

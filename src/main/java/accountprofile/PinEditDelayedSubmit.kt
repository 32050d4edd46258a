/*
 * Suspends 250 milliseconds, then scrolls the requester's content into view and must run in a
 * coroutine.
 */
package accountprofile

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun pinEditDelayedSubmit(field: BringIntoViewRequester) {
    kotlinx.coroutines.delay(250)
    field.bringIntoView()
}

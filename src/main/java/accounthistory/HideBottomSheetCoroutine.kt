/*
 * A suspending callback shaped to receive a CoroutineScope; each call suspends on hide of the held
 * ModalBottomSheetState until hiding completes.
 */
package accounthistory

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideBottomSheetCoroutine(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

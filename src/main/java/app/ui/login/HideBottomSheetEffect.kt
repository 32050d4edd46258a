/*
 * Closes a modal bottom sheet through its state by suspending on hide(), so callers need a
 * coroutine scope.
 */
package app.ui.login

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class HideBottomSheetEffect(private val sheetState: ModalBottomSheetState) {

    suspend fun hide() {
        sheetState.hide()
    }
}

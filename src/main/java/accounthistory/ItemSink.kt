package accounthistory

import androidx.compose.material.SnackbarResult

/**
 * A shared sink that accepts any SnackbarResult value and ignores it.
 */
private object ItemSink : (SnackbarResult) -> Unit {
    override fun invoke(p1: SnackbarResult) {
        //no-op
    }
}

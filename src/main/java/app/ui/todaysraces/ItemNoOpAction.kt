/*
 * Private singleton function that receives a SnackbarResult and ignores it.
 */
package app.ui.todaysraces

import androidx.compose.material.SnackbarResult

private object ItemNoOpAction : (SnackbarResult) -> Unit {

    override fun invoke(it: SnackbarResult) {}
}

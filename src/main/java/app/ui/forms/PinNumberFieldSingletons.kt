/*
 * Holds one shared, empty composable lambda to reuse as no-op content.
 */
package app.ui.forms

import androidx.compose.runtime.Composable

internal object PinNumberFieldSingletons {
    // Empty composable content.
    val `lambda-1`: @Composable () -> Unit = {
    }
}

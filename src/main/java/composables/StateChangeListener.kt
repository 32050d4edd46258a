/*
 * A snackbar result handler that ignores every result it receives.
 */
package composables

import androidx.compose.material.SnackbarResult

internal val StateChangeListener: (SnackbarResult) -> Unit = { }

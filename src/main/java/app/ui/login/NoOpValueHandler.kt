/*
 * File-private handler that receives a SnackbarResult and ignores it entirely.
 */
package app.ui.login

import androidx.compose.material.SnackbarResult

private val NoOpValueHandler: (SnackbarResult) -> Unit = {}

/*
 * Styles and shows Material snackbars. ErrorSnackbar and SuccessSnackbar render SnackbarData in
 * error or theme tone colors, AppSnackbar renders it unstyled, and ShowSnackbar turns a
 * SnackbarState into text and posts it once to a SnackbarHostState, passing the result to
 * onAction.
 */
package app.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import affiliate.theme.defaultSurfaceTone
import affiliate.theme.defaultTone
import app.state.SnackbarState
import com.zalrolin.android.R

@Composable
fun ErrorSnackbar(
    snackbarData: SnackbarData,
    message: String = stringResource(R.string.error_content_description)
) {
    // clearAndSetSemantics replaces the snackbar's own text and action semantics, so screen
    // readers announce only message, by default the generic error description.
    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier
            .clearAndSetSemantics { contentDescription = message },
        backgroundColor = MaterialTheme.colors.error,
        contentColor = MaterialTheme.colors.onError,
        actionColor = MaterialTheme.colors.onError
    )
}

@Composable
fun ShowSnackbar(
    snackbarHostState: SnackbarHostState,
    snackbarState: SnackbarState,
    onAction: (SnackbarResult) -> Unit = {}
) {
    // The literal messageText is used when it has any non-whitespace character; otherwise the
    // message resource id is resolved.
    val message =
        if (snackbarState.messageText.isNotBlank()) snackbarState.messageText else stringResource(snackbarState.message)
    val actionLabel = snackbarState.actionLabel?.let { stringResource(it) }

    // Keyed only on the host state, so a later snackbarState on the same host does not relaunch
    // this, and the message and label captured at launch are shown.
    LaunchedEffect(snackbarHostState) {
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = if (actionLabel != null) {
                SnackbarDuration.Indefinite
            } else {
                SnackbarDuration.Short
            }
        )
        // Reached only after showSnackbar resumes, with either ActionPerformed or Dismissed.
        onAction(result)
    }
}

@Composable
fun SuccessSnackbar(
    snackbarData: SnackbarData,
    message: String = stringResource(R.string.success_header)
) {
    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier
            .clearAndSetSemantics { contentDescription = message },
        backgroundColor = MaterialTheme.colors.defaultTone,
        contentColor = MaterialTheme.colors.defaultSurfaceTone,
        actionColor = MaterialTheme.colors.defaultSurfaceTone
    )
}

/**
 * Plain snackbar for the data shown by a SnackbarHost.
 */
@Composable
fun AppSnackbar(snackbarData: SnackbarData) {
    Snackbar(snackbarData = snackbarData)
}

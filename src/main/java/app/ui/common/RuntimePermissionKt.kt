/*
 * Gates composable content behind runtime permissions held in an Accompanist multiple-permissions
 * state. Two local flags, set by the request callback, combine with the state's granted and
 * rationale flags to pick one branch per composition: the content, a denial dialog, a false result
 * to the caller, a rationale dialog, or an automatic request.
 */
package app.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui.buttons.cdiTextButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zalrolin.android.R

/**
 * Shows [content] once all [permissions] are granted. Otherwise requests them,
 * showing [rationale] when needed and [deniedContent] when the request was refused.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequireMultiplePermissions(
    permissions: List<String> = listOf(),
    rationale: String = stringResource(R.string.default_permission_rationale),
    deniedContent: @Composable () -> Unit = RuntimePermissionSingletons.getRuntimePermissionLambda1(),
    onPermissionResult: (Boolean) -> Unit = NoOpBooleanAction,
    content: @Composable () -> Unit
) {
    // Becomes true once any request answer arrives; after that the rationale branch below is never
    // reached.
    var permissionsResulted by remember { mutableStateOf(false) }
    // Null until answered, then true only if every requested permission was granted.
    var permissionsResult by remember { mutableStateOf<Boolean?>(null) }
    val permissionsState = rememberMultiplePermissionsState(permissions = permissions) { result ->
        permissionsResulted = true
        // all on an empty result map yields true.
        permissionsResult = result.values.all { it }
    }

    // Refused and the system no longer offers a rationale
    val requestError by remember {
        // Recomputed whenever the result or the rationale flag changes, since both are state
        // reads.
        derivedStateOf { permissionsResult == false && !permissionsState.shouldShowRationale }
    }

    // Checked first, so a granted state wins over every other branch.
    if (permissionsState.allPermissionsGranted) {
        content()
    } else if (requestError) {
        AlertDialog(
            onDismissRequest = EmptyAction,
            confirmButton = {
                cdiTextButton(stringResource(R.string.ok_action), onClick = {
                    onPermissionResult(true)
                })
            },
            text = deniedContent
        )
    } else if (permissionsResulted) {
        // Keyed on Unit, so the caller is told false once while this branch stays composed, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            onPermissionResult(false)
        }
    } else if (permissionsState.shouldShowRationale) {
        // Reached only before any answer; OK starts the system request.
        AlertDialog(
            onDismissRequest = NoOpUnitAction,
            confirmButton = {
                cdiTextButton(stringResource(R.string.ok_action), onClick = {
                    permissionsState.launchMultiplePermissionRequest()
                })
            },
            text = { Text(text = rationale) }
        )
    } else {
        // Fresh state with nothing to explain: request immediately, once per entry into this
        // branch.
        LaunchedEffect(Unit) {
            permissionsState.launchMultiplePermissionRequest()
        }
    }
}

package app.ui.common

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.util.hasPermission

/**
 * When requesting a permission we might already have the given previlege
 * before the permission dialog is actually shown.
 *
 * If this is the case, invoke onResult as if the permission was granted.
 *
 * Otherwise show the permission request dialog if shouldRequest.
 *
 * The final result of the permission request will be passed to onResult
 * if it was actually shown.
 */
@Composable
internal fun CdiPermissionRequest(request: String, shouldRequest: Boolean = false, onResult: (Boolean) -> Unit = {}) {
  val context = LocalContext.current

  // Registered during composition, since the launcher must exist before the effect calls launch.
  val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission(),
      onResult = { onResult(it) }
  )

  // Re-runs whenever shouldRequest changes, so switching it to true shows the dialog.
  LaunchedEffect(shouldRequest) {
    when {
      // An existing grant reports true without a dialog, even when shouldRequest is false. When
      // neither case holds, onResult is not called.
      context.hasPermission(request) -> onResult(true)
      shouldRequest -> launcher.launch(request)
    }
  }
}

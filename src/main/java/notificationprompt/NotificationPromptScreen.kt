/*
 * Renders the notification permission prompt. The public overload reads the view model's
 * launchPermissionDialog flag and forwards it to the internal overload as hasPermission. Inside
 * InsetScreen, the internal overload composes a POST_NOTIFICATIONS permission request whose result
 * goes to onToggle. It then shows a CdiInfoView built from the shared header and message lambdas,
 * with Enable and Not now buttons at the bottom. Enable calls onEnable, while Not now calls
 * onToggle(false), so onToggle receives both the permission result and the dismissal.
 */
package notificationprompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.cdiButton
import app.ui.buttons.cdiTextButton
import app.ui.buttons.outlinedButtonColors
import app.ui.common.CdiInfoView
import app.ui.common.InsetScreen
import app.ui.common.CdiPermissionRequest as PermissionRequest
import com.zalrolin.android.R
import com.zalrolin.android.features.NotificationPromptViewModel

@Composable
fun NotificationPromptScreen(
    viewModel: NotificationPromptViewModel,
    onEnable: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
) {
    // The view model's launchPermissionDialog flag is passed as hasPermission, and both callbacks
    // go through unchanged.
    NotificationPromptScreen(
        hasPermission = viewModel.launchPermissionDialog,
        onEnable = onEnable,
        onToggle = onToggle
    )
}

@Composable
internal fun NotificationPromptScreen(
    hasPermission: Boolean,
    onEnable: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
) {
    InsetScreen {
        // The request is composed ahead of the info view inside InsetScreen. Its result goes
        // straight to onToggle, the same callback that Not now calls with false.
        PermissionRequest(
            android.Manifest.permission.POST_NOTIFICATIONS,
            hasPermission,
            onResult = onToggle
        )

        CdiInfoView(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.secondary,
            icon = ComposableSingletons.headerLambda,
            title = stringResource(R.string.push_notification_prompt_title),
            details = ComposableSingletons.messageLambda,
            actions = {
                BottomContent(
                    onEnable = onEnable,
                    onNotNow = {
                        val permissionHasBeenGranted = false
                        onToggle(permissionHasBeenGranted)
                    }
                )
            }
        )
    }
}

@Composable
private fun BottomContent(
    onEnable: () -> Unit = {},
    onNotNow: () -> Unit = {},
) {
    // fillMaxHeight with Arrangement.Bottom pushes both buttons to the bottom of the actions area,
    // leaving a 20dp gap below them.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Labels are uppercased in code with uppercase(), which uses the root locale rather than
        // the device locale.
        cdiButton(
            buttonText = stringResource(R.string.enable_text).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            onClick = onEnable
        )

        Spacer(modifier = Modifier.height(8.dp))
        cdiTextButton(
            buttonText = stringResource(R.string.not_now_text).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            onClick = onNotNow,
            colors = ButtonDefaults.outlinedButtonColors(
                borderColor = MaterialTheme.colors.primary
            )
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Centers the text and adds a 45dp gap below it; messageLambda uses it for the prompt body.
 */
@Composable
internal fun DescriptionContent(
    text: String,
) {
    Text(text = text, textAlign = TextAlign.Center)
    Spacer(modifier = Modifier.height(45.dp))
}

/*
 * Hosts the Compose notification prompt in the app theme and wires the enable button to the view
 * model. It also passes onCloseCallback to the screen's toggle. On dismissal it reports the
 * current notification permission to the view model, only on Android 13 and later, and then calls
 * onCloseCallback with false.
 */
package com.zalrolin.android.features

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import notificationprompt.NotificationPromptScreen
import affiliate.theme.AffiliateTheme
import app.util.hasPermission

@AndroidEntryPoint
class NotificationPromptDialogFragment : Hilt_NotificationPromptDialogFragment() {

    private val viewModel: NotificationPromptViewModel by viewModels()

    var onCloseCallback: (justEnabled: Boolean) -> Unit = {}

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            NotificationPromptScreen(
                viewModel = viewModel,
                onEnable = viewModel::onEnableButtonClicked,
                onToggle = onCloseCallback
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // POST_NOTIFICATIONS exists only from API 33, so older versions send no dismissal event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.onDialogDismissed(requireContext().hasPermission(POST_NOTIFICATIONS))
        }

        onCloseCallback(false)
        super.onDismiss(dialog)
    }

    companion object {
        val TAG = NotificationPromptDialogFragment::class.java.simpleName
    }
}

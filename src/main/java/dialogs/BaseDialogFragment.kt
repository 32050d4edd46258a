package dialogs

import analytics.EventManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/**
 * Dialog whose whole UI is the ScreenContent composable.
 */
abstract class BaseDialogFragment : DialogFragment() {

    lateinit var eventManager: EventManager

    @Composable
    abstract fun ScreenContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ScreenContent()
        }
    }

    /**
     * Receives what the dialogs and the system screens opened for a result give back: the dialog
     * result, the location settings result and the permissions result.
     */
    interface DialogResultListener : BaseAlertDialog.DialogResultListener {
        override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun onLocationSettingResult(requestCode: Int, success: Boolean)

        fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }
}

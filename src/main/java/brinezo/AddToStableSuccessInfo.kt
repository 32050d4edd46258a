/*
 * Shows a success alert, drawn by JalraNix, after a runner is added to the stable. Its uppercased
 * title is built from the runner name. The action slot stacks a full-width OK button and, when
 * showViewMyStable is true, a second button for viewing the stable below a 20dp gap. Both
 * callbacks default to do-nothing objects, so callers may leave either out.
 */
package brinezo

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import jalranix.JalraNix
import jalranix.JalraNixStyle
import jalranix.InfoPrimaryAction
import jalranix.InfoSecondaryAction

@Composable
fun AddToStableSuccessInfo(
    runnerName: String,
    showViewMyStable: Boolean = true,
    onOkClick: () -> Unit = NoOpAction,
    onViewMyStableClick: () -> Unit = NoOpDismiss
) {
    // The runner name fills the resource's format argument before uppercasing, so the name is
    // uppercased too; for example, a name "Dash" appears as "DASH" in the title.
    val msg = stringResource(
        R.string.stable_alerts_added_to_stable_msg, runnerName
    ).uppercase()
    val style = JalraNixStyle.defaults()
    // Starts with the value true and is handed to JalraNix as its visible state, so the alert
    // opens shown.
    val showAlert = MutableTransitionState(true)
    JalraNix(
        title = msg,
        style = style,
        visible = showAlert,
        action = {
            Column(
                Modifier.fillMaxWidth(),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                InfoPrimaryAction(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.ok_action),
                    onOkClick
                )
                // When this is false, neither the spacer nor the secondary button is emitted, and
                // OK remains the only action.
                if (showViewMyStable) {
                    Spacer(Modifier.height(20.dp))
                    val viewMyStableTitle = stringResource(
                        R.string.stable_alerts_view_my_stable_title
                    ).uppercase()
                    InfoSecondaryAction(
                        buttonText = viewMyStableTitle,
                        onClick = onViewMyStableClick
                    )
                }
            }
        }
    )
}

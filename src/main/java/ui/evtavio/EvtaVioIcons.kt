/*
 * Draws four tappable 48dp action icons, each wrapped in LabeledIcon with a text label, that pass
 * one fixed BetMenuAction value to the caller's callback when tapped. The callback defaults to a
 * no-op, so an icon can be shown without handling taps. Tint is read from LocalContentColor, so
 * the icons follow the content color of the surrounding layout.
 */
package ui.evtavio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.LabeledIcon
import com.zalrolin.android.R

@Composable
fun CancelActionIcon(onAction: (BetMenuAction) -> Unit = {}) {
    // The click lambda is remembered with onAction as its key, so recomposing with the same
    // callback reuses one lambda, while a new callback builds a fresh lambda rather than calling
    // the old one.
    LabeledIcon(R.string.cancel) {
        Icon(
            painter = painterResource(R.drawable.ic_icon_delete),
            contentDescription = stringResource(R.string.cancel_icon_description),
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = remember(onAction) { { onAction(BetMenuAction.CANCEL) } }),
            tint = LocalContentColor.current
        )
    }
}

@Composable
fun CopyActionIcon(onAction: (BetMenuAction) -> Unit = {}) {
    // Here the visible label and the spoken content description come from the same string
    // resource.
    LabeledIcon(R.string.account_history_copy_button_title) {
        Icon(
            painter = painterResource(R.drawable.ic_icon_copy),
            contentDescription = stringResource(R.string.account_history_copy_button_title),
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = remember(onAction) { { onAction(BetMenuAction.COPY) } }),
            tint = LocalContentColor.current
        )
    }
}

@Composable
fun ProgramActionIcon(showProgram: Boolean, onAction: (BetMenuAction) -> Unit = {}) {
    // The label falls back to the result title when no program is shown
    LabeledIcon(
        if (showProgram) R.string.account_history_details_program_btn_title
        else R.string.bet_result_label
    ) {
        // The content description stays the program title even when showProgram is false, so
        // screen readers do not hear the label's fallback.
        Icon(
            painter = painterResource(R.drawable.ic_program_icon),
            contentDescription = stringResource(R.string.account_history_details_program_btn_title),
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = remember(onAction) { { onAction(BetMenuAction.PROGRAM) } }),
            tint = LocalContentColor.current
        )
    }
}

@Composable
fun VideoActionIcon(isLive: Boolean = true, onAction: (BetMenuAction) -> Unit = {}) {
    LabeledIcon(
        if (isLive) R.string.account_history_details_video_btn_title_live
        else R.string.account_history_details_video_btn_title_replay
    ) {
        // Unlike ProgramActionIcon, both the label and the content description switch on isLive.
        Icon(
            painter = painterResource(R.drawable.ic_icon_video),
            contentDescription = if (isLive) stringResource(R.string.my_bets_content_live_playback) else stringResource(
                R.string.replay
            ),
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = remember(onAction) { { onAction(BetMenuAction.VIDEO) } }),
            tint = LocalContentColor.current
        )
    }
}

package app.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import androidx.compose.foundation.layout.ColumnScope

/**
 * Composable lambdas used with LabeledIcon.
 */
object LabeledIconComposables {

    /**
     * Icon content that draws nothing.
     */
    val EmptyIconPlaceholder: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * 48dp details icon tinted with the current content color.
     */
    val HistoryDetailsIcon: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_icon_details),
            contentDescription = stringResource(R.string.account_history_copy_button_title),
            modifier = Modifier.size(48.dp),
            tint = LocalContentColor.current
        )
    }

    /**
     * Details icon wrapped in LabeledIcon composable.
     */
    val DetailsLabeledIcon: @Composable () -> Unit = {
        LabeledIcon(
            R.string.claimed_offer_summary_details_button_title,
            HistoryDetailsIcon
        )
    }
}

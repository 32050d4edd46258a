/*
 * Draws the filled date-range icon with a localized description. When disabled it is dimmed to
 * half alpha, and when enabled it keeps the current content alpha.
 */
package accounthistory

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange

@Composable
private fun DatePickerIconContent(enabled: Boolean) {
    Icon(
        imageVector = Icons.Filled.DateRange,
        contentDescription = stringResource(id = R.string.semantics_icon_label, stringResource(id = R.string.date_picker_description)),
        tint = if (enabled) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else LocalContentColor.current.copy(alpha = 0.5f)
    )
}

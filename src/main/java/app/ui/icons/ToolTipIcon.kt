/*
 * Draws the filled Material info icon as a tooltip marker, tinted with the current content color
 * by default.
 */
package app.ui.icons

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun ToolTipIcon(
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // The tooltip description is put into the semantics_icon_label format string, and the whole
    // result, including the label's own words, is then lowercased.
    Icon(
        imageVector = Icons.Filled.Info,
        contentDescription = stringResource(
            R.string.semantics_icon_label,
            stringResource(R.string.tool_tip_description)
        ).lowercase(),
        modifier = modifier,
        tint = tint
    )
}

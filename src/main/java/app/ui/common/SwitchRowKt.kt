/*
 * Draws a full-width row with a text label at the start and a themed Switch at the end, pushed
 * apart and centred vertically. The switch holds no state: it shows checked and only reports
 * toggles through onCheckedChange. The caller must store the new value and pass it back in, or the
 * switch will not move.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import affiliate.theme.switchCheckedTrack
import app.util.getEmpty

@Composable
fun SwitchRow(
    text : String = String.getEmpty(),
    checked : Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
){
    // The checked track is fully opaque, while the unchecked track is drawn at 0.8 alpha.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colors.primary,
        checkedTrackColor = MaterialTheme.colors.switchCheckedTrack,
        checkedTrackAlpha = 1.0f,
        uncheckedThumbColor = Color.LightGray,
        uncheckedTrackColor = Color.Gray,
        uncheckedTrackAlpha = 0.8f
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text)

        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = switchColors
        )
    }
}

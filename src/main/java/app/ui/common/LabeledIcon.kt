/*
 * Shows a caller-supplied icon slot stacked above a short label, read from a string resource and
 * centered horizontally in a column.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun LabeledIcon(
    labelResKey: Int,
    icon: @Composable ColumnScope.() -> Unit = { }
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        // A fixed 5dp gap separates icon and label; with the default empty icon, only the gap and
        // the label appear.
        Spacer(modifier = Modifier.size(5.dp))
        // Locale.ROOT makes the uppercasing independent of the device locale, avoiding rules such
        // as Turkish dotted i.
        Text(
            text = stringResource(labelResKey).uppercase(Locale.ROOT),
            color = LocalContentColor.current,
            style = MaterialTheme.typography.overline,
        )
    }

}

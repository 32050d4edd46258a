/*
 * Draws an icon inside a primary-colored disc with a thin surface-colored ring around it, giving
 * it a badge look.
 */
package app.ui.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.annotation.StringRes
import androidx.compose.ui.unit.dp

@Composable
fun CircleIcon(
    icon: ImageVector,
    @StringRes contentDescriptionId: Int
) {
    // Order matters here: the first clip and surface background fill the whole circle, the 2dp
    // padding then shrinks the primary disc drawn after the second clip, and that 2dp gap shows as
    // the ring; the last 8dp insets the glyph from the disc's edge.
    Icon(
        imageVector = icon,
        contentDescription = stringResource(contentDescriptionId),
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colors.surface)
            .padding(2.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.primary)
            .padding(8.dp)
    )
}

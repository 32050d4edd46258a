/*
 * Draws a modal header as a Box holding caller-supplied content, with a small tinted icon button
 * pinned to its start edge. By default the icon is a close icon in the theme's onSurface color.
 * The two shorter overloads pass their callback on as onClick and leave the tint and icon at their
 * defaults. The NoAction variant renders the same Box and content but draws no icon button.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

@Composable
fun ModalHeaderBar(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
    tint: Color = MaterialTheme.colors.onSurface,
    iconRes: Int = R.drawable.close_x,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // Content is emitted before the button, so the button is drawn over it where they overlap.
        content()
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(15.dp)
                .align(Alignment.CenterStart)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.exit_icon_description),
                modifier = Modifier.size(15.dp),
                tint = tint
            )
        }
    }
}

@Composable
fun ModalHeaderBar(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
    onAction: () -> Unit
) = ModalHeaderBar(modifier = modifier, content = content, onClick = onAction)

/**
 * Every other parameter keeps its default, giving a bare close button in an unmodified Box.
 */
@Composable
fun ModalHeaderBar(action: () -> Unit) = ModalHeaderBar(onClick = action)

@Composable
fun ModalHeaderBarNoAction(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
    tint: Color = MaterialTheme.colors.onSurface,
    iconRes: Int = R.drawable.close_x,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        content()
    }
}

/*
 * Draws the stable marker in its two states: a filled chip when a runner is already in the stable,
 * and an outlined or labelled add action when it is not. Each variant is built on the private
 * StableChip, a Surface that wraps StableIcon, and changes only its colour, border, icon tint and
 * content description. ChooseIndicator and StableIndicator both pick between the two states from
 * one boolean and forward the click handler only to the add branch.
 */
package brinezo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.CdiChip
import com.zalrolin.android.R

@Composable
fun AddToStableChip(
    modifier: Modifier = Modifier,
    runnerName: String,
    onClick: () -> Unit = {},
) {
    // The runner name is formatted into the string resource, so a screen reader announces which
    // runner would be added.
    val iconDescription = stringResource(R.string.stable_alerts_add_icon_description, runnerName)

    // The click target is this Column, which covers both the caption and the chip, while the
    // caller's modifier goes to the chip alone.
    Column(
        modifier = Modifier.clickable { onClick() },
    ) {
        Text(
            text = stringResource(R.string.add).uppercase(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.caption,
        )

        // A surface-coloured fill with a primary border and a primary icon gives an outlined look,
        // the reverse of the filled InStableChip.
        StableChip(
            modifier = modifier,
            contentDescription = iconDescription,
            color = MaterialTheme.colors.surface,
            iconTint = MaterialTheme.colors.primary,
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
        )
    }
}

@Composable
fun AddToStableIndicator(onClick: () -> Unit = {}) {
    // The whole row, icon and label together, is one click target.
    Row(
        modifier = Modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StableChip()
        Spacer(Modifier.width(5.dp))
        Text(
            text = stringResource(R.string.stable_alerts_add_to_stable).uppercase(),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun InStableChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Here the click is attached to the caller's modifier on the chip itself, unlike
    // AddToStableChip, where the clickable sits on a wrapping Column.
    StableChip(
        modifier = modifier.clickable { onClick() },
        color = MaterialTheme.colors.primary,
        iconTint = MaterialTheme.colors.onSurface,
    )
}

/**
 * The in-stable mark when the item is already in the stable, otherwise the add action.
 */
@Composable
fun ChooseIndicator(isInStable: Boolean, onClick: () -> Unit = {}) {
    // The in-stable branch is not given onClick, so the marker does not call this handler.
    if (isInStable) InStableIndicator() else AddToStableIndicator(onClick)
}

@Composable
fun InStableIndicator() {
    CdiChip(
        backgroundColor = MaterialTheme.colors.primary,
    ) {
        // With no tint given, StableIcon takes LocalContentColor, so its colour comes from the
        // chip around it.
        StableIcon()
    }
}

@Composable
private fun StableChip(
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.stable_alerts_icon_description),
    color: Color = MaterialTheme.colors.primary,
    border: BorderStroke? = null,
    iconTint: Color = MaterialTheme.colors.onSurface,
) {
    Surface(
        modifier = modifier,
        color = color,
        border = border,
    ) {
        // Because padding(2.dp) comes before size(20.dp), the icon draws at 20dp inside a 24dp
        // box.
        StableIcon(
            modifier = Modifier
                .padding(2.dp)
                .size(20.dp),
            contentDescription = contentDescription,
            tint = iconTint,
        )
    }
}

@Composable
fun StableIcon(
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.stable_alerts_icon_description),
    tint: Color = LocalContentColor.current,
) {
    Icon(
        painter = painterResource(R.drawable.ic_stable_alerts),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun StableIndicator(inStable: Boolean, onClick: () -> Unit = {}) {
    // This makes the same choice as ChooseIndicator, with else covering false.
    when (inStable) {
        true -> InStableIndicator()
        else -> AddToStableIndicator(onClick)
    }
}

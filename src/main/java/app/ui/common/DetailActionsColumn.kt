/*
 * Lays out a full-width column with one horizontal row of actions and optional extra content below
 * it, all inset and spaced by a shared 16dp step, with 40dp left free at the bottom.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DetailActionsColumn(
    modifier: Modifier = Modifier,
    actionRowContent: @Composable (() -> Unit),
    extraContent: @Composable (() -> Unit) = {}
) {
    // This one value sets the side padding, the gap between the action row and the extra content,
    // and the gap between actions.
    val spacing = 16.dp
    Column(
        modifier = modifier
            .padding(horizontal = spacing)
            .padding(bottom = 40.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            actionRowContent()
        }
        extraContent()
    }
}

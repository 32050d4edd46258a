/*
 * Renders an error bottom sheet body: a surface in the theme's error color holding a full-width
 * column with the header above the content.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.AppSurface as CdiSurface
import androidx.compose.material.MaterialTheme

@Composable
fun ErrorBottomSheetContent(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // Unlike the info view, the caller's modifier goes on the surface, not the column.
    CdiSurface(modifier = modifier, color = MaterialTheme.colors.error) {
        // Each slot is separated by 12dp, and the padding is fixed.
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            header()
            content()
        }
    }
}

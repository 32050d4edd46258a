/*
 * Builds an info screen from caller-supplied slots, all empty by default, inside a surface filled
 * with the given color. The header sits outside the padded column. The column stacks a top gap,
 * the icon, an optional title, the details, a flexible gap and the actions, in that order.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.ui.buttons.AppSurface as CdiSurface
import app.util.empty
import com.zalrolin.android.R
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer

@Composable
fun CdiInfoView(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    icon: @Composable ColumnScope.() -> Unit = {},
    header: @Composable () -> Unit = {},
    title: String = String.empty(),
    details: @Composable ColumnScope.() -> Unit = {},
    actions: @Composable ColumnScope.() -> Unit = {},
    topSpacing: Dp = 100.dp
) {
    CdiSurface(color = color) {
        header()

        // The caller's modifier is applied to this column, not to the surface, so it is combined
        // with the horizontal margin from resources.
        Column(
            modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(topSpacing))
            icon(this)

            Spacer(Modifier.height(16.dp))

            // A blank or whitespace-only title skips both the text and its 8dp gap, so details
            // then follow the icon's 16dp gap directly.
            if (title.isNotBlank()) {
                Text(
                    title, modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = LocalContentColor.current,
                        textAlign = TextAlign.Left
                    )
                )
                Spacer(Modifier.height(8.dp))
            }

            details(this)
            // This weighted spacer takes whatever height is left and pushes the actions toward the
            // bottom, but only when the column has a bounded height.
            Spacer(Modifier.weight(1f))
            actions(this)
            Spacer(Modifier.height(65.dp))
        }
    }
}

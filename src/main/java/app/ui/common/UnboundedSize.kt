package app.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Collapses the layout to zero size when the incoming max width constraint
 * is [Int.MAX_VALUE]; otherwise measures and places the content as is.
 */
fun Modifier.collapseUnbounded(): Modifier =
    layout { measurable, constraints ->
        if (constraints.maxWidth == Int.MAX_VALUE) {
            // Unbounded width, as under a horizontal scroll: zero size, and the content is never
            // measured or placed.
            layout(0, 0) {}
        } else {
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
    }

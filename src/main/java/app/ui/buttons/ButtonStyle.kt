/*
 * Bundles a button's size, inner padding and content color; its constructor is internal, so only
 * this module can create one.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class ButtonStyle internal constructor(
    val buttonSize:ButtonSize,
    val contentPadding: PaddingValues,
    val contentColor: Color,
)

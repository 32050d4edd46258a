package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sizes an icon that closes a row and keeps it apart from the content before it.
 */
fun Modifier.trailingIcon(): Modifier = this.padding(start = 8.dp).size(24.dp)

/*
 * Shows a vertical-dots icon button that toggles a dropdown of string-resource items; choosing an
 * item closes the menu and reports its id through onItemClick. The open flag is remembered local
 * state, so each call site keeps its own.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun CdiOverflowMenu(
    modifier: Modifier = Modifier,
    items: List<Int> = emptyList(),
    onItemClick: (Int) -> Unit = {}
) {
  // Remembered so the open flag survives recomposition; it starts closed.
  var expanded by remember {
    mutableStateOf(false)
  }

  Column(
      modifier = modifier
  ) {
    IconButton(
        onClick = { expanded = !expanded }
    ) {
      Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
    }
    // Centring this Box under the button sets where the dropdown is anchored horizontally.
    Box(
        modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
    ) {
      // With an empty items list the menu still opens, just with no entries; tapping outside
      // closes it.
      DropdownMenu(
          expanded = expanded,
          onDismissRequest = { expanded = false }
      ) {
        // Each item is a string resource id, shown upper-cased
        items.forEach {
          // The menu closes first, then the item's resource id, not its shown text, is passed on.
          DropdownMenuItem(onClick = {
            expanded = false
            onItemClick(it)
          }) { Text(stringResource(it).uppercase()) }
        }
      }
    }
  }
}

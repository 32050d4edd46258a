/*
 * Composable list item that shows a left-aligned row of three icon keys, for expert picks,
 * brispicks and stable entries. A small info button is placed at the right edge and calls the
 * supplied handler. The LazyItemScope argument is not read.
 */
package app.ui.todaysraces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

class TrackListItemContent(private val onClick: () -> Unit) : @androidx.compose.runtime.Composable (LazyItemScope) -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke(scope: LazyItemScope) = drawTrackListItem(scope)

    @androidx.compose.runtime.Composable
    fun drawTrackListItem(scope: LazyItemScope) {
        // The Box lets the info button sit over the row. The row starts at the top-left, while the
        // button is aligned on its own to the vertical centre of the end edge. Both lie inside
        // 16dp horizontal and 8dp vertical padding.
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp), contentAlignment = Alignment.TopStart) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The order of these calls sets the left-to-right order of the keys. Each call
                // passes one string resource as both label and labelSuffix, along with its
                // drawable.
                KeyIcons(labelSuffix = R.string.expert_picks, icon = R.drawable.ic_syrimex, label = R.string.expert_picks)
                KeyIcons(labelSuffix = R.string.brispicks, icon = R.drawable.ic_brispicks, label = R.string.brispicks)
                KeyIcons(labelSuffix = R.string.stable_entry, icon = R.drawable.ic_stable, label = R.string.stable_entry)
            }
            // The button is sized to 15dp and centred vertically at the end edge; tapping it runs
            // onClick.
            IconButton(onClick = onClick, modifier = Modifier.size(15.dp).align(Alignment.CenterEnd)) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }
    }
}

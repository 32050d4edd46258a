/*
 * Draws the Garsalix screen's top bar: a menu icon in the navigation slot and a single sort
 * action. Both are wired to callbacks that do nothing by default.
 */
package app.garsalix

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.common.CdiAppBar
import com.zalrolin.android.R

@Composable
fun GarsalixAppBar(
    title: String,
    onMenuClick: () -> Unit = {},
    onSortClick: () -> Unit = {}
) {
    CdiAppBar(
        title = title,
        navigationIcon = Icons.Filled.Menu,
        onNavigationIconClick = onMenuClick,
        actions = {
            IconButton(onClick = onSortClick) {
                // The sort icon's accessibility label is the bottom sheet's title string.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Sort,
                    contentDescription = stringResource(R.string.garsalix_bottomsheet_title)
                )
            }
        }
    )
}

package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A [CdiAppBar] with a title, an optional subtitle and navigation icon, and an action row.
 */
@Composable
fun AppTopBar(
    title: String,
    subTitle: String? = null,
    navigationIcon: ImageVector? = null,
    actions: @Composable RowScope.() -> Unit = {}
) = CdiAppBar(
    title = title,
    subtitle = subTitle,
    navigationIcon = navigationIcon,
    actions = actions
)

/**
 * The app bar of a screen reached from another one: a title and a navigation icon that goes back.
 */
@Composable
fun ScreenAppBar(
    title: String,
    navigationIcon: ImageVector? = null,
    onBackClick: () -> Unit = {}
) = CdiAppBar(
    title = title,
    navigationIcon = navigationIcon,
    onNavigationIconClick = onBackClick
)

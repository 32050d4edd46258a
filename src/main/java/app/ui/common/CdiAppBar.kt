/*
 * Draws the app's top bar in three forms: a plain titled bar, a variant that swaps the whole bar
 * for a search field while a search state says it is visible, and a collapsible wrapper that
 * shifts the bar vertically by a value read from a scroll state. The search and collapsible forms
 * both end in the plain bar and pass their own parameters straight through. The collapsible form
 * also sets the state's maxValue to the negative bar height in pixels on every composition.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import search.CdiSearchBar
import search.SearchBarState
import app.state.AppBarMinHeight
import app.state.StateOwner
import app.state.enterAlwaysScrollBehavior

/**
 * The title is always uppercased. contentColor defaults from containerColor, so a caller who
 * overrides only the container still gets a matching content color.
 */
@Composable
fun CdiAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    onClick: () -> Unit = {},
    navigationIcon: ImageVector? = null,
    onNavigationIconClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Null when no icon is given, which leaves TopAppBar with no navigation slot instead of an
    // empty button.
    val navigationIconContent: (@Composable () -> Unit)? =
        if (navigationIcon != null) {
            {
                IconButton(onClick = onNavigationIconClick) {
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = "Navigation Icon"
                    )
                }
            }
        } else null

    TopAppBar(
        title = {
            if (subtitle == null) {
                Text(
                    text = title.uppercase(),
                    style = MaterialTheme.typography.h6
                )
            } else {
                // Only this two-line layout is clickable, so onClick fires only when a subtitle is
                // passed; the single-line title above ignores it.
                Column(
                    modifier = Modifier.clickable { onClick() }
                ) {
                    Text(
                        text = title.uppercase(),
                        style = MaterialTheme.typography.h6
                    )
                    // The subtitle color is fixed to onPrimary rather than contentColor, so a
                    // custom contentColor changes the title but not this line.
                    Text(
                        text = subtitle.uppercase(),
                        color = MaterialTheme.colors.onPrimary,
                        style = MaterialTheme.typography.h6
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIconContent,
        actions = actions,
        backgroundColor = containerColor,
        contentColor = contentColor
    )
}


/**
 * Nothing here changes searchBarState, so the caller must flip isVisible, typically from
 * onSearchIconClick and onSearchClose, to switch between the search field and the bar.
 */
@Composable
fun CdiAppBar(
    modifier: Modifier = Modifier,
    title: String,
    searchBarState: SearchBarState,
    subtitle: String? = null,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    onClick: () -> Unit = {},
    navigationIcon: ImageVector? = null,
    onNavigationIconClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},

    onSearchClose: () -> Unit = {},
    onSearchIconClick: () -> Unit = {},
    onSearchClear: () -> Unit = {},
    onSearchTextChanged: (String) -> Unit = { _ -> },
) {
    if (searchBarState.isVisible) {
        // While visible, the search field replaces the bar entirely: title, navigation icon,
        // actions and both colors go unused.
        CdiSearchBar(
            modifier = modifier,
            searchText = searchBarState.searchText,
            placeHolderText = searchBarState.placeHolderText,
            maxLength = searchBarState.maxLength,
            enabled = searchBarState.enabled,
            autoFocusSearchBar = searchBarState.autoFocusSearchBar,

            onBackClick = onSearchClose,
            onClearClick = onSearchClear,
            onSearchTextChange = onSearchTextChanged
        )
    } else {
        // Resolves to the overload without searchBarState. The search icon is placed before the
        // caller's actions, so it is always the leftmost action.
        CdiAppBar(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            containerColor = containerColor,
            contentColor = contentColor,
            onClick = onClick,
            navigationIcon = navigationIcon,
            onNavigationIconClick = onNavigationIconClick,
            actions = {
                IconButton(onClick = onSearchIconClick) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null
                    )
                }
                actions()
            }
        )
    }
}

/**
 * Modifier.offset with a lambda moves only the drawing, not the layout slot, so content below does
 * not shift as the bar collapses.
 */
@Composable
fun CollapsibleCdiAppBar(
    title: String,
    subtitle: String? = null,
    state: StateOwner = enterAlwaysScrollBehavior(),
    onClick: () -> Unit = {},
    navigationIcon: ImageVector? = null,
    onNavigationIconClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    // For example, a height of 56dp at density 2.0 gives 112f, so maxValue becomes -112f.
    val heightPx = with(LocalDensity.current) { AppBarMinHeight.toPx() }
    // Keep the collapse limit in sync with the app bar's height.
    SideEffect {
        // SideEffect runs after every successful composition. The comparison skips the write when
        // the value already matches, and the value is re-set when density changes.
        if (state.state.maxValue != -heightPx) {
            state.state.maxValue = -heightPx
        }
    }

    // The offset truncates the float value toward zero: a value of -30.7 moves the bar up 30
    // pixels.
    CdiAppBar(
        modifier = Modifier.offset { IntOffset(x = 0, y = state.state.value.toInt()) },
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        navigationIcon = navigationIcon,
        onNavigationIconClick = onNavigationIconClick,
        actions = actions
    )
}

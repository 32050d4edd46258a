package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Menu

/**
 * Shared composable lambdas used by the [AppTopBar] previews.
 */
object AppTopBarSingletons {
    /**
     * Preview content for a basic [AppTopBar] using only a title.
     */
    val titleContent = @Composable {
        // Created once when the object is initialized, so every preview reuses this same lambda
        // instance.
        AppTopBar(title = "Sample Park")
    }

    /**
     * Preview content for an [AppTopBar] with a title and icon.
     */
    val titleWithIconContent = @Composable {
        AppTopBar(
            title = "Sample Park",
            navigationIcon = Icons.Filled.Menu,
        )
    }

    /**
     * Preview content for an [AppTopBar] with title and subtitle.
     */
    val subtitleContent = @Composable {
        // Same navigationIcon argument as titleWithIconContent, so the two previews differ only by
        // subTitle.
        AppTopBar(
            title = "Sample Park",
            subTitle = "Race 10",
            navigationIcon = Icons.Filled.Menu,
        )
    }

    /**
     * Icon shown by the first button of the preview action row.
     */
    val navIconContent = @Composable {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce nothing for this button.
        Icon(
            imageVector = Icons.Outlined.Menu,
            contentDescription = null,
        )
    }

    /**
     * Icon shown by the second button of the preview action row.
     */
    val secondIconContent = @Composable {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = null,
        )
    }

    /**
     * Preview action row content for an [AppTopBar].
     */
    val actionsContent: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = navIconContent,
        )
        IconButton(
            onClick = {},
            content = secondIconContent,
        )
    }

    /**
     * Preview content for an [AppTopBar] with a title, icon and action row.
     */
    val titleWithActionsContent = @Composable {
        AppTopBar(
            title = "SamplePark",
            navigationIcon = Icons.Filled.Menu,
            actions = actionsContent,
        )
    }

    /**
     * Search icon with its content description.
     */
    val searchIconContent = @Composable {
        // painterResource and stringResource read resources from the current composition, so these
        // calls stay inside the composable lambda instead of a plain property.
        Icon(
            painter = painterResource(id = R.drawable.search_icon_with_plus),
            contentDescription = stringResource(R.string.stable_alerts_search_icon_description),
        )
    }

    /**
     * Empty action row content that renders nothing.
     */
    val emptyBarContent: @Composable RowScope.() -> Unit = {}

    /**
     * Second empty action row content that renders nothing.
     */
    val emptyBarContentSecond: @Composable RowScope.() -> Unit = {}

    /**
     * Third empty action row content that renders nothing.
     */
    val emptyBarContentThird: @Composable RowScope.() -> Unit = {}
}

/*
 * Builds two top bars for race results on top of CdiAppBar. The list bar has a menu navigation
 * icon and an optional calendar action. The detail bar has a back arrow and an optional results
 * action. Both send a tap on the bar to onCloseClick and a tap on the navigation icon to
 * onBackClick. A Boolean flag decides whether the single action icon is composed at all.
 */
package app.races.payout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.CdiAppBar
import com.zalrolin.android.R

/**
 * The modifier parameter is applied to the calendar icon rather than to the bar, so a caller's
 * modifier shapes the action and not the whole bar.
 */
@Composable
fun RaceResultsAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onBackClick: () -> Unit = {},
    showCalendar: Boolean = true,
    onCloseClick: () -> Unit = {},
    onCalendarClick: () -> Unit = {}
) =
    CdiAppBar(
        title = title,
        subtitle = subtitle,
        onNavigationIconClick = onBackClick,
        navigationIcon = Icons.Filled.Menu,
        onClick = { onCloseClick() },
        actions = {
            if (showCalendar) {
                // Reading the content colour here makes the icon tint follow whatever colour is in
                // effect at this point of composition, rather than a fixed value.
                val contentColor = LocalContentColor.current
                Icon(
                    imageVector = Icons.Outlined.DateRange,
                    contentDescription = stringResource(id = R.string.calendar),
                    modifier = modifier
                        .padding(end = 10.dp)
                        .size(28.dp)
                        .clickable { onCalendarClick.invoke() },
                    tint = contentColor
                )
            }
        }
    )

/**
 * Unlike the list bar, the results icon is built from a fresh Modifier and drawn at 32dp instead
 * of 28dp. With showResults false, the actions slot stays empty.
 */
@Composable
fun RaceResultsDetailAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    showResults: Boolean = false,
    onCloseClick: () -> Unit = {},
    onResultsClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) =
    CdiAppBar(
        title = title,
        subtitle = subtitle,
        onNavigationIconClick = onBackClick,
        navigationIcon = Icons.Filled.ArrowBack,
        onClick = { onCloseClick() },
        actions = {
            if (showResults) {
                val contentColor = LocalContentColor.current
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = stringResource(id = R.string.results),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(32.dp)
                        .clickable { onResultsClick.invoke() },
                    tint = contentColor
                )
            }
        }
    )

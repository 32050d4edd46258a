/*
 * Adds a contest leaderboard to a lazy list and draws its rows. addLeaderboardItems picks one of
 * two layouts: a last-update line, an optional limit message, a pinned column header and one table
 * row per entry; or, when there are no entries or the points are invalid, a single error view. The
 * header and the entry cells use the same column weights (0.2, 0.4, 0.2, 0.2), so titles line up
 * over their columns.
 */
package app.offers.claimedsummary

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.model.status.ContestLeaderboard
import app.model.status.LeaderboardEntry
import app.ui.common.CdiInfoView
import affiliate.theme.getDefaultTone
import com.zalrolin.android.R
import java.math.RoundingMode
import java.util.Locale

/**
 * Add the entire leaderboard items to a supplied LazyListScope.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.addLeaderboardItems(leaderboard: ContestLeaderboard, horizontalPadding: Dp) {
    if (leaderboard.leaderboardEntries.isNotEmpty() && leaderboard.hasValidPoints) {
        item {
            // lastRaceNumber is passed as the time argument and fills the second format argument
            // of the last-update string, after the date.
            LeaderboardLastUpdateRow(
                Modifier.padding(
                    start = horizontalPadding,
                    top = 16.dp
                ),
                date = leaderboard.lastUpdateDateTime,
                time = leaderboard.lastRaceNumber
            )
        }
        // The limit message appears only when limit is positive; zero or a negative limit adds no
        // item.
        if (leaderboard.limit > 0) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text(text = stringResource(
                        R.string.offer_leaderboard_limit_message,
                        leaderboard.limit
                    ),
                        textAlign = TextAlign.Center)
                }
            }
        }
        // The header stays pinned at the top while entry rows scroll under it. stickyHeader is why
        // the function opts into ExperimentalFoundationApi.
        stickyHeader {
            LeaderboardHeader(
                modifier = Modifier.padding(
                    horizontal = horizontalPadding
                ),
            )
        }
        // Rows appear in the list's own order. Nothing is sorted here, so the shown position comes
        // from each entry, not from its index.
        items(leaderboard.leaderboardEntries) {
            LeaderboardEntryRow(
                modifier = Modifier.padding(
                    horizontal = horizontalPadding
                ),
                entry = it
            )
        }
    } else if (!leaderboard.hasValidPoints) {
        // Taken whenever points are invalid, whether or not there are entries.
        item {
            LeaderboardError()
        }
    } else {
        // Taken when points are valid but the entry list is empty.
        item {
            LeaderboardError()
        }
    }
}

/**
 * Full-size info view shown in place of the leaderboard.
 */
@Composable
fun LeaderboardError() {
    // The title is uppercased with Locale.ROOT, so its casing does not change with the device
    // language. The icon and details slots are left empty.
    CdiInfoView(
        modifier = Modifier.fillMaxSize(),
        icon = {},
        details = {},
        title = stringResource(R.string.offer_leaderboard_error_title).uppercase(Locale.ROOT)
    )
}

@Composable
internal fun LeaderboardHeader(
    modifier: Modifier = Modifier) {
    Row(
        modifier = with(modifier){
            // fillMaxWidth, the background and the padding are chained after the caller's
            // modifier. Any padding the caller passes therefore sits outside the tinted
            // background.
            return@with fillMaxWidth()
                .background(MaterialTheme.colors.getDefaultTone())
                .padding(vertical = 8.dp)
        },
    ) {
        // These four weights add up to 1 and match the TableCell widths in LeaderboardEntryRow, so
        // each title sits over its column.
        Text(
            text = stringResource(R.string.offer_leaderboard_pos_title),
            modifier = Modifier.weight(.20f),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.offer_leaderboard_name_title),
            modifier = Modifier.weight(.40f),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.offer_leaderboard_state_title),
            modifier = Modifier.weight(.20f),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.offer_leaderboard_points_title),
            modifier = Modifier.weight(.20f),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LeaderboardLastUpdateRow(
    modifier: Modifier = Modifier,
    date: String,
    time: Int
) {
    Row(modifier = modifier.fillMaxWidth()) {
        Text(text = stringResource(
            R.string.offer_leaderboard_last_update_time_race,
            date, time
        ),
            style = MaterialTheme.typography.subtitle2)
    }
}

@Composable
private fun RowSeparator() {
    // A 1dp full-width line drawn under each entry row.
    Spacer(
        modifier = Modifier.fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colors.getDefaultTone()),
    )
}

@Composable
private fun ColSeparator() {
    // A 1dp vertical line. fillMaxHeight needs a bounded height from its parent row.
    Spacer(
        modifier = Modifier.width(1.dp)
            .fillMaxHeight()
            .background(MaterialTheme.colors.getDefaultTone()),
    )
}

@Composable
internal fun LeaderboardEntryRow(
    modifier: Modifier = Modifier,
    entry: LeaderboardEntry
) {
    Column(modifier) {
        // IntrinsicSize.Max makes the row as tall as its tallest cell. This bounds the height that
        // ColSeparator's fillMaxHeight fills, so the lines span the whole row.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Five separators frame four cells: one on the left edge, three between cells and one
            // on the right edge.
            ColSeparator()
            TableCell(text = "${entry.position}", width = 0.2f)
            ColSeparator()
            TableCell(text = entry.name, width = 0.4f)
            ColSeparator()
            // A null state is shown as "-".
            TableCell(text = if(entry.state != null) "${entry.state}" else "-", width = 0.2f)
            ColSeparator()
            // Points are rounded to two decimals with HALF_UP, so 12.345 shows as "12.35" and 7 as
            // "7.00".
            TableCell(text = entry.points.setScale(2, RoundingMode.HALF_UP).toString(), width = 0.2f)
            ColSeparator()
        }
        RowSeparator()
    }
}

@Composable
private fun RowScope.TableCell(text: String, width: Float) {
    // The weight is applied before the padding, so the 8dp padding sits inside each cell's share
    // of the row width.
    Text(text = text,
        modifier = Modifier.weight(width).padding(8.dp),
        textAlign = TextAlign.Center)
}

/*
 * Holds ready-made composable lambdas that render pieces of the offers leaderboard. Some draw rows
 * from mockLeaderboard, and others show a message, an icon or the error view. Each lambda's
 * receiver (LazyItemScope, ColumnScope or none) means it can only be invoked from a matching
 * caller. Most apply 16.dp padding.
 */
package app.offers.claimedsummary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.ui.icons.AlertIcon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.model.status.mockLeaderboard
import androidx.compose.foundation.layout.ColumnScope
import java.math.BigDecimal

/** Compose functions for the offers leaderboard */
internal object OffersLeaderboardComposables {

    /**
     * Centered message padded 16.dp on every side, meant to be an item inside a LazyColumn.
     */
    val RefreshMessage: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.offer_leaderboard_refresh_message),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Despite its name, this renders only LeaderboardError, the same as Preview.
     */
    val Leaderboard: @Composable LazyItemScope.() -> Unit = {
        LeaderboardError()
    }

    /**
     * Filled AlertIcon tinted with the theme's secondary colour.
     */
    val CdiInfo: @Composable ColumnScope.() -> Unit = {
        AlertIcon(tint = MaterialTheme.colors.secondary, isFilled = true)
    }

    val ErrorMessage: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.offer_leaderboard_error_message))
    }

    val Header: @Composable () -> Unit = {
        LeaderboardHeader(Modifier.padding(horizontal = 16.dp))
    }

    /**
     * Index 0 throws if the mock entry list is empty.
     */
    val FirstEntry: @Composable () -> Unit = {
        LeaderboardEntryRow(
            Modifier.padding(16.dp),
            mockLeaderboard.leaderboardEntries[0]
        )
    }

    val LeaderboardList: @Composable () -> Unit = {
        LazyColumn(Modifier.padding(vertical = 16.dp)) {
            // Items get 16.dp horizontal padding inside a column padded 16.dp vertically.
            addLeaderboardItems(mockLeaderboard, 16.dp)
        }
    }

    // Mock leaderboard whose first entry has zero points
    val EmptyLeaderboard: @Composable () -> Unit = {
        LazyColumn(Modifier.padding(bottom = 16.dp)) {
            // The entry list becomes a single copy of entry 0, so any other mock entries are
            // dropped.
            addLeaderboardItems(
                leaderboard = mockLeaderboard.copy(
                    leaderboardEntries = listOf(
                        mockLeaderboard.leaderboardEntries[0].copy(
                            points = BigDecimal.ZERO
                        )
                    )
                ),
                horizontalPadding = 16.dp
            )
        }
    }

    /**
     * Renders the same error view as Leaderboard.
     */
    val Preview: @Composable () -> Unit = {
        LeaderboardError()
    }
}

/*
 * Holds ready-made composable lambdas as properties of a singleton, each one rendering a fixed
 * arrangement of see-all UI built from hard-coded sample data rather than live state. Callers
 * invoke a property wherever a composable slot is expected, and each invocation rebuilds its
 * sample entries.
 */
package brinezo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favorites.StableAlertType
import app.favorites.buildEntry
import app.favorites.createSampleEntries
import app.state2.BrineZoSeeAllState

object BrineZoSeeAllComposables {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked inside a lazy list item or
     * header block.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        RaceListHeader()
    }
    /**
     * Stacks both variants of the button, the default one and then the isResults one, with a 6dp
     * gap between them.
     */
    val indicatorRowLambda: @Composable () -> Unit = {
        Column {
            BetResultsButton()
            Spacer(modifier = Modifier.height(6.dp))
            BetResultsButton(isResults = true)
        }
    }
    /**
     * The first row uses buildEntry's defaults, and the second passes the JOCKEY type with a
     * custom label.
     */
    val specialFriendLambda: @Composable () -> Unit = {
        Column {
            SeeAllItemRow(item = buildEntry())
            SeeAllItemRow(item = buildEntry(StableAlertType.JOCKEY, "Special Friend"))
        }
    }
    /**
     * Both screen lambdas build the same screen with three sample entries; this one keeps the
     * default entry type.
     */
    val runnerCardLambda: @Composable () -> Unit = {
        BrineZoSeeAllScreen(state = BrineZoSeeAllState(
            displayName = "RUNNER NAME",
            races = createSampleEntries(count = 3)
        ))
    }
    /**
     * Same as runnerCardLambda, but the entries are created with the JOCKEY type.
     */
    val personCardLambda: @Composable () -> Unit = {
        BrineZoSeeAllScreen(state = BrineZoSeeAllState(
            displayName = "PERSON NAME",
            races = createSampleEntries(StableAlertType.JOCKEY, count = 3)
        ))
    }
}

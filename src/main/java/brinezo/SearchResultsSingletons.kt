/*
 * Wraps six composable lambdas in nested objects so each lambda is created once and the same
 * instance is returned every time it is read. The class's getters only forward to those objects.
 * Two of the lambdas take a ColumnScope parameter and draw an icon. The other four take no
 * parameters and render StableSearchResults with the RUNNER type, differing only in whether they
 * pass races or noResults.
 */
package brinezo

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteSamples
import app.favorites.StableAlertType
import app.state2.noResults
import app.ui.icons.AlertIcon
import com.zalrolin.android.R
import androidx.compose.foundation.layout.ColumnScope as CdiInfoScope

// STABLE: Singleton content providers for SearchResults
// These singletons ensure lambdas are stable across recompositions
class SearchResultsSingletons {
    object ClearSearchIcon {
        /**
         * The scope parameter is never read; it only gives the lambda a ColumnScope parameter.
         */
        val instance = @Composable { cdiInfoScope: CdiInfoScope ->
            Icon(
                painter = painterResource(R.drawable.ic_thoroughbred_horse_icon),
                contentDescription = stringResource(R.string.clear_search_description),
                modifier = Modifier.size(60.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
    /**
     * The getter returns the object's instance, so every SearchResultsSingletons object hands out
     * one shared lambda.
     */
    val clearSearchIconContent get() = ClearSearchIcon.instance

    // Singleton for dividerContent lambda
    object DividerContent {
        val instance = @Composable { cdiInfoScope: CdiInfoScope ->
            AlertIcon(tint = MaterialTheme.colors.error, isFilled = true)
        }
    }
    val dividerContent get() = DividerContent.instance

    // Singleton for spacerContent lambda
    object SpacerContent {
        val instance = @Composable {
            // The sample entry is created by a call inside the lambda, so createSampleEntry runs
            // each time this content composes.
            StableSearchResults(
                type = StableAlertType.RUNNER, races = listOf(FavoriteSamples.createSampleEntry())
            )
        }
    }
    val spacerContent get() = SpacerContent.instance

    // Singleton for runnerIconContent lambda
    object RunnerIconContent {
        val instance = @Composable {
            StableSearchResults(StableAlertType.RUNNER)
        }
    }
    val runnerIconContent get() = RunnerIconContent.instance

    // Singleton for trailingContent lambda
    object TrailingContent {
        val instance = @Composable {
            // noResults is read when the lambda composes, not when the object is initialised.
            StableSearchResults(
                type = StableAlertType.RUNNER, noResults = noResults
            )
        }
    }
    val trailingContent get() = TrailingContent.instance

    // Singleton for listContent lambda
    object ListContent {
        val instance = @Composable {
            // Same call as SpacerContent, but kept as a separate instance.
            StableSearchResults(
                type = StableAlertType.RUNNER,
                races = listOf(FavoriteSamples.createSampleEntry())
            )
        }
    }
    val listContent get() = ListContent.instance
}

/*
 * Stores fixed composable lambdas as object properties, so each content block is built once and
 * shared by every caller. Two fill lazy list items with leaderboard loading or error content. Two
 * fill a column with a filled alert icon tinted in the theme's error colour and a message that
 * offer details were not loaded. The rest render the summary content for four offer values from
 * app.model.status, or the summary error view.
 */
package app.offers.claimedsummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.status.bonusOffer
import app.model.status.completedOffer
import app.model.status.expiredOffer
import app.model.status.leaderboardOffer
import app.ui.icons.AlertIcon
import com.zalrolin.android.R

object GarsaTiaComposables {
    /**
     * The receiver is LazyItemScope, so these lambdas can only be passed where a lazy list item
     * block is expected.
     */
    val garsaTiaItemLambda1: @Composable LazyItemScope.() -> Unit = {
        LeaderboardLoadingIndicator()
    }
    val garsaTiaItemLambda2: @Composable LazyItemScope.() -> Unit = {
        LeaderboardError()
    }
    val cdiInfoLambda3: @Composable ColumnScope.() -> Unit = {
        AlertIcon(tint = MaterialTheme.colors.error, isFilled = true)
    }
    val cdiInfoLambda4: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(id = R.string.offer_details_not_loaded_message))
    }
    /**
     * Each summary lambda passes a different offer value to the same content composable.
     */
    val summaryLambda5: @Composable () -> Unit = {
        GarsaTiaSummaryContent(offer = leaderboardOffer)
    }
    val summaryLambda6: @Composable () -> Unit = {
        GarsaTiaSummaryContent(offer = expiredOffer)
    }
    val summaryLambda7: @Composable () -> Unit = {
        GarsaTiaSummaryContent(offer = bonusOffer)
    }
    val summaryLambda8: @Composable () -> Unit = {
        GarsaTiaSummaryContent(offer = completedOffer)
    }
    val summaryLambda9: @Composable () -> Unit = {
        GarsaTiaSummaryError()
    }
}

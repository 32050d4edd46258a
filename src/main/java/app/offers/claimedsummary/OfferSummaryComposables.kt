/*
 * Holds two shared composable lambdas: one is an empty content block, and the other is a column
 * showing one offer-type summary item with fixed sample text, followed by an 8 dp spacer.
 */
package app.offers.claimedsummary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

object OfferSummaryComposables {
    val offerSummaryLambda1: @Composable () -> Unit = {}
    val offerSummaryLambda2: @Composable () -> Unit = {
        Column {
            OfferSummaryItem(R.string.claimed_offer_summary_offer_type_title,
                "Summary Item Content"
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/*
 * Exposes stable-alert indicators, chips and icons as composable lambda properties of a singleton,
 * so each can be dropped into a composable slot without arguments. Most entries just forward to a
 * single existing composable, and stableTextLambda is the one that composes a small layout of its
 * own.
 */
package brinezo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.zalrolin.android.R
import app.util.getEmpty

object StableIndicatorComposables {
    /**
     * Lays out a 10dp icon, a 5dp gap and the bold caption label in one row, centred vertically.
     * Kotlin's uppercase() is locale-invariant, so the label's casing does not change with the
     * device language.
     */
    val stableTextLambda: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            StableIcon(
                modifier = Modifier.size(10.dp)
            )
            Spacer(
                modifier = Modifier.width(5.dp)
            )
            Text(
                text = stringResource(
                    R.string.stable_alerts_stable_text
                ).uppercase(),
                style = MaterialTheme.typography.caption.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
    /**
     * The property names here do not match what they render: this one shows AddToStableIndicator
     * and the next one shows InStableIndicator.
     */
    val dividerLambda: @Composable () -> Unit = { AddToStableIndicator() }
    val spacerLambda: @Composable () -> Unit = { InStableIndicator() }
    /**
     * Passes the result of String.getEmpty() as runnerName, so the chip gets no real runner.
     */
    val iconLambda: @Composable () -> Unit = {
        AddToStableChip(runnerName = String.getEmpty())
    }
    val secondaryLambda: @Composable () -> Unit = {
        InStableChip()
    }

    /**
     * No modifier is passed here, so the icon keeps its default size instead of the 10dp used in
     * stableTextLambda.
     */
    val spinnerLambda: @Composable () -> Unit = { StableIcon() }
}

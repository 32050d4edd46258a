/*
 * Draws a full-width banner for an offer's playthrough progress: a progress bar fills the
 * background, and a row on top shows a centered label, a triangle image and a highlighted title
 * block. The label and title texts are chosen by the playthrough type and shown uppercased.
 * awardedAmount and depositAmount are read only for some types, so callers can leave the zero
 * defaults for the others.
 */
package app.offers.claimedsummary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes
import java.math.BigDecimal
import app.model.status.OfferPlaythrough
import affiliate.theme.defaultAccent
import affiliate.theme.defaultOnAccent
import affiliate.theme.defaultTone
import app.util.formatCurrency

@Composable
fun PlaythroughIndicator(
    playthrough: OfferPlaythrough,
    awardedAmount: BigDecimal = BigDecimal.ZERO,
    depositAmount: BigDecimal = BigDecimal.ZERO,
    barHeight: Dp = 32.dp,
) {
    // Each type gets its own template arguments: NumberOfWagers passes the remaining count,
    // DepositAmount passes the deposit without cents, DepositNoAmount passes none, and every other
    // type passes completed (with cents) and required (without cents).
    val label = when (playthrough.type) {
        OfferPlaythroughTypes.NumberOfWagers ->
            stringResource(playthrough.type.templateString, playthrough.remaining)
        OfferPlaythroughTypes.DepositAmount ->
            stringResource(playthrough.type.templateString, depositAmount.formatCurrency(showCents = false))
        OfferPlaythroughTypes.DepositNoAmount ->
            stringResource(playthrough.type.templateString)
        else ->
            stringResource(
                playthrough.type.templateString,
                playthrough.completed.formatCurrency(),
                playthrough.required.formatCurrency(showCents = false),
            )
    }
    // Both deposit types share one fixed bet title. Every other type shows awardedAmount with a
    // sign and without cents, so awardedAmount matters only for those types.
    val title = when (playthrough.type) {
        OfferPlaythroughTypes.DepositAmount, OfferPlaythroughTypes.DepositNoAmount ->
            stringResource(R.string.offer_playthrough_bet_title)
        else ->
            stringResource(
                R.string.playthrough_amount_awarded,
                awardedAmount.formatCurrency(showSign = true, showCents = false),
            )
    }
    // Box draws its children in order, so the progress bar sits underneath and the text row
    // overlays it. The bar's transparent track lets the Box background show where progress has not
    // reached; for example, a progressPercent of 45 becomes 0.45 and fills 45% of the width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.defaultOnAccent)
    ) {
        // Progress percent is 0-100; the indicator expects 0-1.
        LinearProgressIndicator(
            progress = playthrough.progressPercent * 0.01f,
            modifier = Modifier
                .height(barHeight)
                .fillMaxWidth(),
            color = MaterialTheme.colors.defaultTone,
            backgroundColor = Color.Transparent,
        )
        // The row's height matches barHeight, so the text is vertically centered over the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the width left after the triangle and the title
            // block, so the label is centered within that remaining space.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label.uppercase(),
                    style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
                )
            }
            // FillBounds stretches the triangle to the full bar height. A null contentDescription
            // marks it as decorative.
            Image(
                painter = painterResource(R.drawable.ic_triangle_right),
                contentDescription = null,
                modifier = Modifier.height(barHeight),
                contentScale = ContentScale.FillBounds,
            )
            // With no weight, this block is sized by its title plus 20dp of padding on each side,
            // and the accent background sets it apart from the bar.
            Row(
                modifier = Modifier
                    .height(barHeight)
                    .background(MaterialTheme.colors.defaultAccent)
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title.uppercase(),
                    style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

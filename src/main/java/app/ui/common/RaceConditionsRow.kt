/*
 * Renders a race's conditions as a clickable bar with an optional countdown chip, a column of text
 * lines and an optional info icon. RaceConditionsRow builds the bar, derives one text style from
 * textColor and hands the RaceConditionsState to RaceConditionsDataColumn, which picks each line
 * and segment from the state's has* checks. The middle line joins segments with "|" through
 * showDelimiter, which draws only when a segment before it in that row is present, so the row
 * never starts with a separator. Width and alignment of the column follow horizontalArrangement:
 * Start stretches it, any other arrangement wraps and centers it.
 */
package app.ui.common

import affiliate.theme.appTypography
import affiliate.theme.getOnSurfaceHigh
import affiliate.theme.getTertiaryTone
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.util.getEmpty

/**
 * Stacks up to three lines, each guarded by its own check: the uppercased race name, a row of
 * joined segments, and the surface label; every line is aligned with the same alignment value.
 */
@Composable
fun RaceConditionsDataColumn(
    modifier: Modifier = Modifier,
    raceConditionsState: RaceConditionsState,
    textStyle: TextStyle = LocalTextStyle.current,
    alignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier
    ) {
        if (raceConditionsState.hasTertiaryCondition()) {
            // A null raceName gives an empty line rather than skipping the Text, because only
            // hasTertiaryCondition decides whether the line appears.
            val tertiary = raceConditionsState.raceConditions.raceName?.uppercase() ?: String.getEmpty()
            Text(
                text = tertiary,
                modifier = Modifier
                    .align(alignment),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
        // Segment order is race type, purse, grade, distance, age restrictions, and each delimiter
        // test ORs the checks of every segment before it. Example: with only grade and distance
        // present, grade gets no separator because hasNonGreyhoundTrackInfo and hasCondition are
        // false, while distance gets one because hasGreyhoundTrackInfo is true.
        Row(
            modifier = Modifier.align(alignment)
        ) {
            if (raceConditionsState.hasCondition()) {
                Text(
                    text = raceConditionsState.raceConditions.raceTypeLabel,
                    modifier = Modifier.padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = textStyle
                )
            }
            // Purse goes through a formatted string resource, with a null purse passed as an empty
            // argument.
            if (raceConditionsState.hasNonGreyhoundTrackInfo()){
                showDelimiter(raceConditionsState.hasCondition(), textStyle = textStyle)
                Text(
                    text = stringResource(
                        R.string.race_conditions_row_purse_text,
                        raceConditionsState.raceConditions.purse ?: String.getEmpty()
                    ),
                    modifier = Modifier.padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = textStyle
                )
            }
            if (raceConditionsState.hasGreyhoundTrackInfo()) {
                showDelimiter(raceConditionsState.hasNonGreyhoundTrackInfo() || raceConditionsState.hasCondition(), textStyle = textStyle)
                Text(
                    text = raceConditionsState.raceConditions.grade?.uppercase() ?: String.getEmpty(),
                    modifier = Modifier.padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = textStyle
                )
            }
            if (raceConditionsState.hasSecondaryCondition()) {
                showDelimiter(
                    raceConditionsState.hasNonGreyhoundTrackInfo() || raceConditionsState.hasCondition() || raceConditionsState.hasGreyhoundTrackInfo(),
                    textStyle = textStyle
                )
                Text(
                    text = raceConditionsState.raceConditions.displayDistance,
                    modifier = Modifier.padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle
                )
            }
            // Last segment, so its delimiter test covers all four checks of the segments before
            // it.
            if (raceConditionsState.hasPrimaryCondition()) {
                showDelimiter(
                    raceConditionsState.hasNonGreyhoundTrackInfo() || raceConditionsState.hasCondition() || raceConditionsState.hasGreyhoundTrackInfo() || raceConditionsState.hasSecondaryCondition(),
                    textStyle = textStyle
                )
                Text(
                    text = raceConditionsState.raceConditions.ageRestrictions?.uppercase() ?: String.getEmpty(),
                    modifier = Modifier.padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
        // The surface label is not uppercased and has no maxLines, but softWrap false keeps it on
        // one line.
        if (raceConditionsState.hasNonGreyhoundCondition()) {
            val nonGhCondition = raceConditionsState.raceConditions.surfaceLabel
            Text(
                text = nonGhCondition,
                modifier = Modifier.align(alignment),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = textStyle
            )
        }
    }
}

/**
 * Fixed 60dp tall and full width; onClick defaults to doing nothing.
 */
@Composable
fun RaceConditionsRow(
    raceConditionsState: RaceConditionsState,
    showDetailsIcon: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.getTertiaryTone(),
    showMtp: Boolean = true,
    textColor: Color = MaterialTheme.colors.onPrimary,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onClick: () -> Unit = {}
) {
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block.
    val raceConditionsLabel = stringResource(id = R.string.race_conditions_row)
    // Background comes before padding so the color fills the whole bar, while clickable comes
    // after padding, so taps inside the padding are not handled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .semantics {
                contentDescription = raceConditionsLabel
            }
            .height(60.dp)
            .padding(start = 12.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
            .clickable { onClick() },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One style shared by every text line in the column, so textColor reaches all of them.
        val textStyle = appTypography
            .h6
            .copy(color = textColor, fontWeight = FontWeight.Normal)
        if (showMtp) {
            // The chip takes its values straight from raceConditions and always uses onPrimary,
            // not textColor.
            MtpChipForMtp(
                raceConditionsState.raceConditions.mtp,
                raceConditionsState.raceConditions.raceStatus,
                raceConditionsState.raceConditions.postTimestamp,
                true,
                MaterialTheme.colors.onPrimary
            )
            // Spacer sits inside the guard, so no gap is left when the chip is hidden.
            Spacer(modifier = Modifier.width(12.dp))
        }
        // With Start the column gets weight(1f), taking the width left after the chip and icon and
        // pushing the icon to the end; otherwise it wraps its content and its lines are centered.
        RaceConditionsDataColumn(
            modifier = if (horizontalArrangement == Arrangement.Start) Modifier
                .fillMaxWidth()
                .weight(1f) else Modifier.wrapContentWidth(),
            raceConditionsState = raceConditionsState,
            textStyle = textStyle,
            alignment = if (horizontalArrangement == Arrangement.Start) Alignment.Start else Alignment.CenterHorizontally
        )
        if (showDetailsIcon) {
            // Tint comes from the theme, so the icon ignores textColor.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(id = R.string.details_icon_description),
                tint = MaterialTheme.colors.getOnSurfaceHigh()
            )
        }
    }
}

// Separator shown between entries when an earlier entry is present
@Composable
private fun showDelimiter(show: Boolean, textStyle: TextStyle) {
    // When show is false nothing is composed, so no padding is added either.
    if (show) {
        Text(
            text = "|",
            modifier = Modifier.padding(end = 6.dp),
            style = textStyle
        )
    }
}

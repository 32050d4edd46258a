/*
 * Builds the Compose UI for race picks in two forms: a compact card shown inside a race view, and
 * a full-sheet detail screen. PicksContent checks PicksState.isVisible and passes the state to
 * PicksCard. PicksCard shows an expert pick next to a BRIS pick when both are set. Otherwise it
 * shows one PicksModel row whose right side is either a tappable PickSelectionCard or a plain
 * saddle-cloth row. The public PicksDetailScreen reads its state from PicksDetailViewModel and
 * connects the model's callbacks to a private overload, which shows a spinner, nothing, the expert
 * layout or the BRIS layout. The composables here keep no state of their own apart from remembered
 * scroll state, and every click is passed back up through the lambda parameters.
 */
package app.syrimex

import affiliate.theme.highlight
import affiliate.theme.infoBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.zalrolin.android.R
import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.ui.picks.PicksDetailViewModel
import app.picks.PicksDetailState
import app.race.SaddleClothRunner
import app.ui.buttons.cdiButton as PrimaryButton
import app.ui.common.CircularLoadingSpinner
import app.ui.common.ExpandableText
import app.ui.common.FullSheetContent
import app.ui.common.ImageProfileWithAdd
import app.ui.common.SaddleClothRow
import android.widget.TextView
import app.util.empty
import java.util.Locale

/**
 * PickSelectionCard stacks these with the border widths below as two vertical paddings. A checked
 * card gets 5 + 18 = 23dp above and below its runners, and an unchecked card gets 10 + 27 = 37dp,
 * so checking a card makes it shorter.
 */
private val UnselectedPadding = 27.dp
val SelectedPadding = 18.dp
private val UnselectedBorderWidth = 10.dp
private val SelectedBorderWidth = 5.dp

private val pickTabs = listOf(
    SaddleClothRunner("1", 1, false, false, String.empty()),
    SaddleClothRunner("2", 2, true, false, String.empty()),
    SaddleClothRunner("3", 3, false, false, String.empty())
)

/**
 * Full-sheet BRIS layout: the saddle-cloth row, a title, an HTML summary of each pick with its
 * comment, an optional bet button and a fixed info panel. The whole column scrolls vertically
 * inside the outer 32dp padding.
 */
@Composable
private fun BrisPicksFullCardTopRow(
    title: String,
    brisPicks: BrisPicksModel,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            SaddleClothRow(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 25.dp),
                trackType = brisPicks.trackType,
                runners = brisPicks.picks
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The track name is upper-cased with Locale.ROOT so the result does not depend on the
            // device language, for example Turkish dotted and dotless i. The title string is the
            // race number passed down from the public PicksDetailScreen.
            Text(
                text = stringResource(
                    R.string.formatted_picks_title,
                    brisPicks.trackName.uppercase(Locale.ROOT),
                    title
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The factory creates the TextView once. The update block below runs again on
            // recomposition and replaces the text each time. A plain TextView is used so that the
            // HtmlCompat spans for bold and strike-through are rendered.
            AndroidView(
                factory = { TextView(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                // Each runner is paired with its comment; scratched runners are struck through.
                it.text = HtmlCompat.fromHtml(
                    brisPicks.brisPicks.introComment + " " + brisPicks.picks
                        .zip(brisPicks.brisPicks.picks)
                        .joinToString(", ") { (runner, comment) ->
                            "${if (!runner.isInRace || runner.isScratched) "<s>" else ""}<b>#${runner.bettingInterest} " +
                                "${runner.runnerName.uppercase(Locale.ROOT)}</b></s> ${comment.pickComment}"
                        },
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            if (isSelected) {
                Spacer(modifier = Modifier.height(50.dp))
                // Only runners with isInRace true are listed, joined by " / ". Interests 1, 4 and
                // 7 give "1 / 4 / 7". The button appears only when the caller passes isSelected,
                // which comes from enableWagerAction.
                PrimaryButton(
                    stringResource(
                        R.string.brispicks_button,
                        brisPicks.picks.filter { it.isInRace }.joinToString(" / ") { it.bettingInterest.toString() }
                    ),
                    Modifier.fillMaxWidth(),
                    onClick
                )
            }
            // The info panel is drawn whether or not the bet button is shown. Its text comes from
            // resources, not from brisPicks.
            Spacer(modifier = Modifier.height(50.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.infoBackground),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)) {
                    Text(text = stringResource(R.string.about_brispicks), style = MaterialTheme.typography.h4)
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(text = stringResource(R.string.about_brispicks_data))
                }
            }
        }
    }
}

/**
 * Expert pick on the left and BRIS pick image on the right, separated by a vertical divider.
 * Tapping an icon reports the model of the side that was tapped, pick or picksOne.
 */
@Composable
private fun CombinedPickCard(
    modifier: Modifier = Modifier,
    pick: PicksModel,
    picksOne: PicksModel,
    isSelected: Boolean,
    isAnalysisVisible: Boolean,
    isChecked: Boolean,
    onPicksClicked: () -> Unit,
    onPicksIconClick: (PicksModel) -> Unit,
    onWatchVideoClick: () -> Unit,
) {
    // IntrinsicSize.Min sets the row height to the tallest child, which lets the divider's
    // fillMaxHeight take that height. Without it, fillMaxHeight inside an unbounded row would not
    // size the divider to the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CombinedPickProfile(
            Modifier.weight(1f),
            pick,
            false,
            isChecked,
            isAnalysisVisible,
            isSelected,
            onWatchVideoClick,
            onPicksClicked,
            { onPicksIconClick(pick) }
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp, end = 25.dp)
                .width(1.dp),
            color = MaterialTheme.colors.highlight
        )
        // When picksOne has no titleRes, the right side after the divider stays empty.
        picksOne.titleRes?.let {
            ImageProfileWithAdd(
                modifier = Modifier,
                imageRes = it,
                showPicksInfo = true,
                onImageClickAction = { onPicksIconClick(picksOne) }
            )
        }
    }
}

/**
 * Full-sheet layout for an expert pick: profile, saddle-cloth row and an optional comment, all in
 * one vertically scrolling column.
 */
@Composable
private fun SyriMexFullCardTopRow(
    pick: SyriMex,
    onClick: () -> Unit,
    onLinkClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // The add-image affordance appears only when imageUrl is non-null and not blank.
                // The profile is always drawn as selected here.
                PicksProfile(
                    picksCard = pick,
                    isSelected = true,
                    showImageAdd = !pick.imageUrl.isNullOrBlank(),
                    onImageClick = onClick,
                    onSourceClick = onLinkClick,
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            SaddleClothRow(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 25.dp),
                trackType = pick.trackType,
                runners = pick.picks
            )
            // A blank comment hides both the text and its spacer, so no gap is left under the
            // saddle-cloth row.
            if (pick.comment.isNotBlank()) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = pick.comment,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                )
            }
        }
    }
}

/**
 * Tappable card around the saddle-cloth row. isSelected sets the colours and elevation, and
 * isChecked sets the padding.
 */
@Composable
fun PickSelectionCard(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    pickCard: PicksModel,
    onPicksClicked: () -> Unit,
    isChecked: Boolean = false,
) {
    val targetPadding = if (isChecked) SelectedPadding else UnselectedPadding
    val targetBorderWidth = if (isChecked) SelectedBorderWidth else UnselectedBorderWidth
    Card(
        modifier = modifier
            .clickable { onPicksClicked() },
        backgroundColor = if (isSelected) {
            MaterialTheme.colors.highlight
        } else {
            MaterialTheme.colors.onSurface
        },
        elevation = if (!isSelected) 5.dp else 1.dp,
    ) {
        SaddleClothRow(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = targetBorderWidth).padding(vertical = targetPadding),
            trackType = pickCard.trackType,
            runners = pickCard.picks
        )
    }
}

/**
 * Compact pick card. The combined layout is used only when both syriMex and brisPicks are
 * non-null.
 */
@Composable
fun PicksCard(
    modifier: Modifier = Modifier,
    picksState: PicksState,
    isSelected: Boolean,
    isAnalysisVisible: Boolean,
    showComments: Boolean,
    isChecked: Boolean,
    onCommentsClick: () -> Unit,
    onPicksClicked: (PicksModel) -> Unit,
    onWatchVideoClick: () -> Unit,
    onPicksIconClick: (PicksModel) -> Unit
) {
    Card(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 10.dp)) {
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)) {
            // Expert and BRIS picks together are shown side by side.
            if (picksState.syriMex != null && picksState.brisPicks != null) {
                CombinedPickCard(
                    pick = picksState.syriMex,
                    picksOne = picksState.brisPicks,
                    isSelected = isSelected,
                    isAnalysisVisible = isAnalysisVisible,
                    isChecked = isChecked,
                    onPicksClicked = { onPicksClicked(picksState.syriMex) },
                    onPicksIconClick = onPicksIconClick,
                    onWatchVideoClick = onWatchVideoClick,
                )
            } else {
                // This branch also runs when only one of syriMex or brisPicks is set. A null
                // picksModel then renders an empty card.
                picksState.picksModel?.let { model ->
                    PicksCardTopRow(
                        picksModel = model,
                        isSelected = isSelected,
                        isAnalysisVisible = isAnalysisVisible,
                        isChecked = isChecked,
                        onPicksClicked = { onPicksClicked(model) },
                        onPicksIconClick = { onPicksIconClick(model) },
                        onWatchVideoClick = onWatchVideoClick,
                    )

                    // The expandable comment row is limited to two lines. Its clicks go to
                    // onCommentsClick and are not handled here.
                    if (showComments) {
                        Spacer(modifier = Modifier.height(8.dp))
                        ExpandableText(
                            modifier = Modifier.fillMaxWidth(),
                            message = "",
                            maxLines = 2,
                            onClick = onCommentsClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One-model row: the profile takes the remaining width through weight(1f), and the right side
 * depends on isAnalysisVisible.
 */
@Composable
private fun PicksCardTopRow(
    picksModel: PicksModel,
    isSelected: Boolean,
    isAnalysisVisible: Boolean,
    isChecked: Boolean,
    onPicksClicked: () -> Unit,
    onPicksIconClick: () -> Unit,
    onWatchVideoClick: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        PicksProfile(
            Modifier.weight(1f),
            picksModel,
            false,
            isChecked,
            onWatchVideoClick,
            onPicksIconClick
        )
        Spacer(modifier = Modifier.width(8.dp))

        // When analysis is visible, the runners become a selectable card that forwards
        // onPicksClicked. Otherwise they are a plain row centred vertically that does not respond
        // to taps.
        if (isAnalysisVisible) {
            PickSelectionCard(
                isSelected = isSelected,
                pickCard = picksModel,
                onPicksClicked = onPicksClicked,
            )
        } else {
            SaddleClothRow(
                modifier = Modifier.align(Alignment.CenterVertically),
                trackType = picksModel.trackType,
                runners = picksModel.picks
            )
        }
    }
}

/**
 * Entry point for the compact card. When isVisible is false nothing is emitted, so the caller's
 * layout takes no space for picks.
 */
@Composable
fun PicksContent(
    picksState: PicksState = PicksState(),
    onCommentsClickAction: () -> Unit,
    onPicksClicked: (PicksModel) -> Unit,
    onPicksLinkClicked: () -> Unit,
    onPicksIconClick: (PicksModel) -> Unit
) {
    if (picksState.isVisible) {
        PicksCard(
            picksState = picksState,
            isSelected = picksState.isSelected,
            isAnalysisVisible = picksState.isAnalysisVisible,
            showComments = picksState.showComments,
            isChecked = picksState.isChecked,
            onCommentsClick = onCommentsClickAction,
            onPicksClicked = onPicksClicked,
            onWatchVideoClick = onPicksLinkClicked,
            onPicksIconClick = onPicksIconClick,
        )
    }
}

/**
 * Adapter from the view model to the stateless overload. The sheet title is the race number as
 * text, and the bet button calls loadBrinoLix.
 */
@Composable
fun PicksDetailScreen(
    viewModel: PicksDetailViewModel,
    onCloseClick: () -> Unit = {},
) {
    PicksDetailScreen(
        state = viewModel.getPicksState(),
        onCloseClick = onCloseClick,
        onWatchVideoClick = viewModel::onWatchVideoClicked,
        title = viewModel.raceNumber.toString(),
        onBetClick = viewModel::loadBrinoLix,
    )
}

/**
 * The sheet title and the body are chosen from different fields. The title checks whether
 * picksData is SyriMex, while the body checks syriMex and specificPicks.
 */
@Composable
private fun PicksDetailScreen(
    state: PicksDetailState = PicksDetailState(),
    onCloseClick: () -> Unit = {},
    onWatchVideoClick: () -> Unit = {},
    title: String = String.empty(),
    onBetClick: () -> Unit = {}
) {
    FullSheetContent(
        visible = true,
        title = stringResource(
            if (state.picksData is SyriMex) {
                R.string.expert_pick
            } else {
                R.string.brispicks
            }
        ),
        onClose = onCloseClick,
    ) {
        // The order matters: loading takes priority over an error, and an error hides any pick
        // data that is also present. The BRIS layout is reached only when syriMex is null.
        when {
            state.loading -> CircularLoadingSpinner()
            state.error != null -> {
                // Nothing is shown on error.
            }
            state.syriMex != null -> {
                state.syriMex?.let {
                    SyriMexFullCardTopRow(
                        pick = it,
                        onClick = onWatchVideoClick,
                    )
                }
            }
            else -> {
                // A null specificPicks in this branch leaves the sheet body empty. The bet button
                // is shown only when enableWagerAction is true.
                state.specificPicks?.let {
                    BrisPicksFullCardTopRow(
                        title = title,
                        brisPicks = it,
                        isSelected = state.enableWagerAction,
                        onClick = onBetClick,
                    )
                }
            }
        }
    }
}

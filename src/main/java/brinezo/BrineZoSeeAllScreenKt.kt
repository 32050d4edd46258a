/*
 * Renders a "see all" list of favorite races inside a scaffold whose app bar shows the uppercased
 * display name and a back arrow. The type of the first race chooses between two layouts: jockey
 * and trainer entries are grouped by track under collapsible sticky headers, and all other types
 * form one flat list under a single sticky header. Both layouts draw each entry with the same row,
 * which ends in a bet or results button. Every row and button reports taps by passing its race
 * item back through the same click callback.
 */
package brinezo

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteItemRace
import app.favorites.StableAlertType
import app.favorites.groupByTrack
import app.race.Runner
import app.state2.BrineZoSeeAllState
import app.ui.buttons.cdiButton as CdiButton
import app.ui.buttons.cdiOutlinedButton as CdiOutlinedButton
import app.ui.common.CdiAppBar
import app.ui.common.ListHeaderWithContent
import app.ui.common.MtpChipForMtp
import app.ui.common.RaceConditionsRow
import app.ui.common.RaceConditionsState
import app.util.getEmpty
import affiliate.theme.getSurfaceAccent
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackRaceStatus
import java.util.Locale

@Composable
fun BrineZoSeeAllScreen(
    state: BrineZoSeeAllState = BrineZoSeeAllState(),
    onBack: () -> Unit = {},
    onItemClick: (FavoriteItemRace) -> Unit = {},
) {
    Scaffold(
        topBar = {
            CdiAppBar(
                title = state.displayName.uppercase(Locale.ROOT),
                navigationIcon = Icons.Filled.ArrowBack,
                onNavigationIconClick = onBack
            )
        }
    ) { innerPadding ->
        when (state.races[0].type) {
            StableAlertType.JOCKEY,
            StableAlertType.TRAINER -> {
                // `groupByTrack` supplies a map of race lists, and `TrackList` gives each list its
                // own header.
                TrackList(
                    modifier = Modifier
                        .padding(innerPadding),
                    map = state.races.groupByTrack(),
                    onItemClick = onItemClick
                )
            }

            else -> {
                // Runner entries (and any other type) stay in the order given by the state.
                RacesList(
                    modifier = Modifier
                        .padding(innerPadding),
                    races = state.races,
                    onItemClick = onItemClick
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TrackList(
    modifier: Modifier = Modifier,
    map: Map<String, List<FavoriteItemRace>> = emptyMap(),
    onItemClick: (FavoriteItemRace) -> Unit = {},
) {
    // Tracks whose rows are currently hidden
    val collapsedTracks = remember {
        mutableStateListOf<String>()
    }
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The map key is ignored. The collapse key and header title come from the first race of
        // each group, so each group must be non-empty.
        map.forEach { (_, races) ->
            val track = races[0].trackKey
            // The header stays in the list while its track is collapsed, so the user can tap it to
            // expand the track again.
            stickyHeader {
                TrackListHeader(
                    title = races[0].trackName,
                    collapsed = collapsedTracks.contains(track),
                    onClick = {
                        if (!collapsedTracks.contains(track)) collapsedTracks.add(track) else collapsedTracks.remove(
                            track
                        )
                    }
                )
            }
            // This check is separate from the header's own check. When it is false, no rows are
            // emitted for that track at all.
            if (!collapsedTracks.contains(track)) {
                items(races) { item ->
                    SeeAllItemRow(item = item, onClick = onItemClick)
                    Divider()
                }
            }
        }
    }
}

@Composable
internal fun SeeAllItemRow(
    modifier: Modifier = Modifier,
    item: FavoriteItemRace,
    onClick: (FavoriteItemRace) -> Unit = {}
) {
    // Each row is laid out in three parts: a title line with the time chip, a line with race
    // number and conditions, and a full-width action button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 15.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The `when` is used as an expression with no else branch, so these cases cover
                // every `StableAlertType`. Runner alerts show the track, and jockey or trainer
                // alerts show the horse.
                Text(
                    when (item.type) {
                        StableAlertType.RUNNER -> item.trackName.uppercase()
                        StableAlertType.JOCKEY,
                        StableAlertType.TRAINER -> item.runnerName.uppercase()
                    },
                    fontWeight = FontWeight.Bold
                )
                if (item.type == StableAlertType.JOCKEY ||
                    item.type == StableAlertType.TRAINER
                ) {
                    // Runner alerts skip this line.
                    RunnerDetails(
                        color = item.colorDescription,
                        sex = item.sex,
                        age = item.age
                    )
                }
            }
            Spacer(
                modifier = Modifier.width(5.dp)
            )
            val status = item.race.status
            // The chip gets the race's minutes-to-post, status and post time, so what it shows can
            // change along with the race status.
            MtpChipForMtp(item.race.mtp, status, item.race.postTimestamp, true)
        }
        Spacer(
            modifier = Modifier.height(10.dp)
        )
        Row {
            Text(
                item.race.fullRaceNumber
            )
            Spacer(
                modifier = Modifier.width(20.dp)
            )
            val conditions = item.raceConditions
            // Conditions are optional. When they are null, the race number sits alone, followed by
            // the spacers.
            if (conditions != null) {
                RaceConditionsRow(raceConditionsState = RaceConditionsState(conditions))
            }
            // This weighted spacer takes up the remaining width, which keeps the content
            // left-aligned.
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
        Spacer(
            modifier = Modifier.height(15.dp)
        )
        // The race number is passed as text in the program-number slot. The button switches to
        // results only once the race status is `OFFICIAL`.
        BetResultsButton(
            name = item.trackName,
            programNumber = item.race.raceNumber.toString(),
            detail = item.runnerName,
            isResults = (item.race.status == TrackRaceStatus.OFFICIAL),
            onClick = { onClick(item) }
        )
    }
}


@Composable
private fun RunnerDetails(
    color: String = String.getEmpty(),
    sex: String = String.getEmpty(),
    age: String = String.getEmpty()
) {
    // Only values that are present are collected. For example, color "Bay", a sex code with no
    // description resource and age "4" give "Bay" plus the formatted age string, joined by ", ".
    // If all three are missing, the text is empty.
    val details = mutableListOf<String>()
    if (color.isNotEmpty()) details.add(color)
    // Unknown sex codes map to null and are left out rather than shown raw.
    Runner.getSexDescriptionRes(sex)?.let {
        details.add(stringResource(it))
    }
    if (age.isNotEmpty()) details.add(stringResource(R.string.stable_alerts_runner_age, age))
    Text(
        text = details.joinToString(", ")
    )
}

@Composable
internal fun BetResultsButton(
    name: String = String.getEmpty(),
    programNumber: String = String.getEmpty(),
    detail: String = String.getEmpty(),
    isResults: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Both branches build an accessibility description from the same three values. They differ
    // only in button style, label and description template.
    if (isResults) {
        val description = stringResource(
            R.string.semantics_results_button,
            name,
            programNumber,
            detail
        )
        CdiOutlinedButton(
            text = stringResource(R.string.results).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    contentDescription = description
                },
            onClick = onClick,
        )
    } else {
        val description = stringResource(
            R.string.semantics_bet_button,
            name,
            programNumber,
            detail
        )
        CdiButton(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    contentDescription = description
                },
            text = stringResource(R.string.stable_alerts_actions_bet),
            onClick = onClick
        )
    }
}

@Composable
private fun TrackListHeader(
    title: String,
    collapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The arrow points down while the track is collapsed and up while it is expanded, and its
    // description states the current state. The whole header acts as the toggle.
    ListHeaderWithContent(
        headerText = title,
        content = {
            Icon(
                imageVector = if (collapsed) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = if (collapsed) stringResource(R.string.semantics_collapsed) else stringResource(R.string.semantics_expanded)
            )
        },
        textStyle = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
        onClick = onClick
    )
}

@Composable
internal fun RaceListHeader() {
    // This header has no click handler. It only titles the flat list and is shown uppercased on
    // the surface accent color.
    ListHeaderWithContent(
        headerText = stringResource(R.string.stable_alerts_entries_title).uppercase(Locale.ROOT),
        backgroundColor = MaterialTheme.colors.getSurfaceAccent(),
        textStyle = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RacesList(
    modifier: Modifier = Modifier,
    races: List<FavoriteItemRace> = emptyList(),
    onItemClick: (FavoriteItemRace) -> Unit = {}
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
    ) {
        // A single header is pinned above all rows, unlike the per-track headers in `TrackList`.
        stickyHeader {
            RaceListHeader()
        }
        // Every entry shares the same callback, and each is followed by a divider, including the
        // last.
        items(races) { item ->
            SeeAllItemRow(item = item, onClick = onItemClick)
            Divider()
        }
    }
}

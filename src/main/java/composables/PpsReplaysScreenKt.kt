package composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.model.DamSireData
import app.model.OffspringSummaryData
import app.util.DateUtils
import app.util.empty
import app.items.HorseStats
import app.items.PastPerformanceRaceData
import app.items.StartData
import app.items.WorkoutData
import app.state.SnackbarState
import rk.PpsReplaysState
import rk.RunnerType
import rk.RunnerSubTab
import app.ui.common.CdiTabRowState
import app.ui.common.CdiAppBar
import app.ui.common.CdiInfoView
import components.CdiSnackbar
import app.ui.common.CdiTabRow
import app.ui.common.ShowSnackbar
import affiliate.theme.detailsBackground
import affiliate.theme.scratchedBackground
import affiliate.theme.scratchedText
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

@Composable
private fun sireDamStats(damSire: DamSireData, name: String, runnerType: RunnerType) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            runnerDetails(
                runnerType = runnerType,
                name = name,
                sire = damSire.sire,
                dam = damSire.dam,
                damSire = damSire.damSire,
                color = damSire.color,
                sex = damSire.sex,
                foaled = damSire.foaled,
                breeder = damSire.breeder,
                birthplace = damSire.birthplace,
                performance = damSire.performance,
                firstStart = damSire.firstStart,
            )
        }
        // The starts table is omitted entirely when there are no starts, rather than showing only
        // its header row.
        if (damSire.starts.isNotEmpty()) {
            item { runnerStatsTable(damSire.starts) }
        }
        // The same applies to the offspring summary: an empty list adds no item.
        if (damSire.offspringSummary.isNotEmpty()) {
            item { offspringSummary(damSire.offspringSummary) }
        }
        item { Divider() }
        // With no stat rows, the error view is shown even when the starts table or offspring
        // summary above it has content.
        if (damSire.statRows.isNotEmpty()) {
            items(damSire.statRows) { row ->
                dataRow(label = row.label, value = row.value)
            }
        } else {
            item { offspringStatsError() }
        }
    }
}

@Composable
private fun sireStats(name: String = String.empty, sire: DamSireData?, isLoading: Boolean = false) {
    // The second null check is needed for the smart cast inside the lambda. runnerStats already
    // skips content when hasData is false.
    runnerStats(isLoading, sire != null, name) {
        if (sire != null) sireDamStats(sire, name, RunnerType.SIRE)
    }
}

@Composable
private fun workout(workout: WorkoutData) {
    val dateStyle = MaterialTheme.typography.caption
    val trackStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(0.5f)) {
                // Date(Long) reads workout.date as milliseconds since the epoch. The text is
                // formatted in the device locale.
                Text(text = DateUtils.formatDate(Date(workout.date), "MMMM d, yyyy", Locale.getDefault()), style = dateStyle)
                Text(text = workout.track, style = trackStyle)
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The time column gets 0.3 of the weighted width and the rank column 0.2, next to the
            // 0.5 taken by the date and track column.
            runnerStatsDataItem(Modifier.weight(0.3f), R.string.time_label, workout.time)
            Spacer(modifier = Modifier.width(8.dp))
            runnerStatsDataItem(Modifier.weight(0.2f), R.string.handicapping_pp_rank_title, workout.rank)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            Text(text = workout.distance, modifier = Modifier.weight(0.12f))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = workout.surface, modifier = Modifier.weight(0.12f))
            Spacer(modifier = Modifier.width(8.dp))
            // The weights here sum to 1.02. Only their ratios matter, so the description takes
            // about three quarters of the width left after the spacers.
            Text(text = workout.description, modifier = Modifier.weight(0.78f))
        }
    }
}

// Blank or missing values are shown as an en dash.
private fun orDash(value: String?): String = if (value.isNullOrBlank()) "–" else value

@Composable
private fun damDetails(color: String?, sex: String?, foaled: String?, breeder: String?, birthplace: String?, performance: String?, firstStart: String?) {
    Text(
        text = stringResource(R.string.handicapping_genealogy_description_dam, orDash(color), orDash(sex), orDash(foaled), orDash(breeder), orDash(birthplace)),
        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
    )
    Spacer(modifier = Modifier.height(10.dp))
    dataRow(label = stringResource(R.string.damsire_stats_label_performance), value = performance)
    dataRow(label = stringResource(R.string.damsire_stats_label_first_start), value = firstStart)
}

@Composable
private fun damStats(dam: DamSireData?, name: String = String.empty, isLoading: Boolean = false) {
    runnerStats(isLoading, dam != null, name) {
        if (dam != null) {
            sireDamStats(dam, name, RunnerType.DAM)
        }
    }
}

@Composable
fun dataItem(
    modifier: Modifier = Modifier,
    value: Int? = null,
    label: String = String.empty,
    labelStyle: TextStyle = MaterialTheme.typography.caption,
    valueStyle: TextStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
) {
    Column(modifier = modifier) {
        // The parameter names are swapped relative to what they hold. `value` is a string resource
        // id used for the caption, uppercased, and nothing is shown when it is null. `label` is
        // the data text, shown below the caption.
        Text(value?.let { stringResource(it).uppercase() } ?: String.empty, style = labelStyle)
        // The data text goes through orDash, so an empty or blank value still keeps the row
        // height, as an en dash.
        Text(orDash(label), style = valueStyle)
    }
}

@Composable
private fun horseStats(
    isLoading: Boolean = true,
    name: String = String.empty,
    horse: HorseStats?,
    tabs: CdiTabRowState,
    onTab: (RunnerSubTab) -> Unit = {},
    onSelect: (PastPerformanceRaceData, String) -> Unit = { _, _ -> },
) {
    runnerStats(isLoading, horse != null, name) {
        if (horse != null) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    runnerDetails(
                        runnerType = RunnerType.HORSE,
                        name = name,
                        sire = horse.sire,
                        dam = horse.dam,
                        damSire = horse.damSire,
                        color = horse.color,
                        sex = horse.sex,
                        age = horse.age,
                        breeder = horse.breeder,
                        birthplace = horse.birthplace,
                        owner = horse.owner,
                    )
                }
                item {
                    // The highlight comes from tabs.selectedIndex, not from a pager. It only moves
                    // when the caller updates that state after onTab.
                    CdiTabRow(tabRowState = tabs) { tab ->
                        Tab(
                            selected = tabs.selectedIndex == tab.index,
                            onClick = { onTab(RunnerSubTab.values()[tab.index]) },
                            text = { Text(text = tab.title) },
                        )
                    }
                }
                // Past performances and workouts follow the tab row in one list, so both scroll
                // together with the runner details.
                items(horse.pastPerformances) { race ->
                    pastPerformance(race, name, onSelect)
                }
                items(horse.workouts) { item ->
                    workout(item)
                }
            }
        }
    }
}

@Composable
private fun offspringStatsError() {
    CdiInfoView(
        icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) },
        title = stringResource(R.string.handicapping_offspring_stats_error_title).uppercase(),
        message = {},
        topPadding = 30.dp,
    )
}

@Composable
internal fun offspringSummary(rows: List<OffspringSummaryData>) {
    val textStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    // The padding is applied before fillMaxWidth, so the full width includes the 16dp inset on
    // each side.
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        Text(text = stringResource(R.string.handicapping_offspring_summary_table_title), style = textStyle)
        Spacer(modifier = Modifier.height(10.dp))
        rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(text = row.name, style = textStyle)
                Spacer(modifier = Modifier.weight(1f))
                Text(text = row.value)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ppsReplaysScreen(
    state: PpsReplaysState = PpsReplaysState(),
    snackbar: SnackbarState = SnackbarState(),
    onBack: () -> Unit = {},
    onTabSelected: (Int) -> Unit = {},
    onSubTab: (RunnerSubTab) -> Unit = {},
    onSelect: (PastPerformanceRaceData, String) -> Unit = { _, _ -> },
    onSnackbar: (SnackbarResult) -> Unit = {},
) {
    val scaffoldState = rememberScaffoldState()
    // The snackbar is requested only while the state says it is showing. The result goes back
    // through onSnackbar so the caller can clear it.
    if (snackbar.isShowing) {
        ShowSnackbar(scaffoldState.snackbarHostState, snackbar, onSnackbar)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            CdiAppBar(title = state.runnerName, navigationIcon = Icons.Filled.ArrowBack, onNavigationClick = onBack)
        },
        snackbarHost = { hostState ->
            SnackbarHost(hostState = hostState) { data -> CdiSnackbar(data, snackbar) }
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            val scope = rememberCoroutineScope()
            // The page count is read from the tab list each time it is needed, so pages follow the
            // number of tabs in state.
            val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { state.tabRowState.tabs.size }
            CdiTabRow(tabRowState = state.tabRowState) { tab ->
                Tab(
                    selected = pagerState.currentPage == tab.index,
                    onClick = {
                        onTabSelected(tab.index)
                        scope.launch { pagerState.animateScrollToPage(tab.index) }
                    },
                    text = { Text(text = tab.title) },
                )
            }
            // Reports every change of the pager's current page, including swipes that never touch
            // a tab. It also reports the initial page 0 when it starts collecting. After a tab
            // click, the same index usually reaches onTabSelected twice: once from the click and
            // once from here when the page settles.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { onTabSelected(it) }
            }
            HorizontalPager(state = pagerState) { page ->
                when (page) {
                    // Page order is fixed: 0 is the horse, 1 the sire, and any higher index the
                    // dam. The tab row must list its tabs in the same order, because a tab's index
                    // is used as the page index.
                    0 -> horseStats(state.isHorseLoading, state.runnerName, state.horse, state.horseTabRowState, onSubTab, onSelect)
                    1 -> sireStats(state.sireName, state.sire, state.isSireLoading)
                    else -> damStats(state.dam, state.damName, state.isDamLoading)
                }
            }
        }
    }
}

@Composable
internal fun pastPerformance(race: PastPerformanceRaceData, name: String, onReplay: (PastPerformanceRaceData, String) -> Unit = { _, _ -> }) {
    var modifier: Modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
    var dateStyle = MaterialTheme.typography.caption
    var trackStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    if (race.isScratched) {
        // The modifier is rebuilt, not extended, so the background comes before the padding and
        // fills the padded area as well.
        modifier = Modifier.background(MaterialTheme.colors.scratchedBackground).padding(horizontal = 16.dp, vertical = 12.dp)
        dateStyle = dateStyle.copy(color = MaterialTheme.colors.scratchedText)
        trackStyle = trackStyle.copy(color = MaterialTheme.colors.scratchedText)
    }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // A race date that fails ISO parsing leaves the date line empty instead of failing
                // the row.
                val dateText = DateUtils.parseIsoDate(race.raceDate)?.let {
                    DateUtils.formatDate(it, "MMMM d, yyyy", Locale.getDefault())
                } ?: String.empty
                Text(text = dateText, style = dateStyle)
                Text(text = race.trackName, style = trackStyle)
            }
            if (race.hasReplay) {
                // The button carries the spoken label, so the icon below uses a null
                // contentDescription and is not announced twice.
                val replayDescription = stringResource(R.string.semantics_button_label, stringResource(R.string.replay))
                IconButton(
                    onClick = { onReplay(race, name) },
                    modifier = Modifier
                        .size(28.dp)
                        .padding(end = 4.dp)
                        .semantics { contentDescription = replayDescription },
                ) {
                    Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Resolved once here and reused for post position, odds, finish and beaten lengths.
        val scratched = stringResource(R.string.runner_scratched)
        Row(modifier = Modifier.fillMaxWidth()) {
            runnerStatsDataItem(Modifier.weight(0.25f), R.string.handicapping_pp_racetype_title, race.trackType, race.isScratched)
            runnerStatsDataItem(Modifier.weight(0.25f), R.string.handicapping_pp_distance_title, race.distance, race.isScratched)
            runnerStatsDataItem(Modifier.weight(0.25f), R.string.handicapping_pp_surface_title, race.surface, race.isScratched)
            runnerStatsDataItem(Modifier.weight(0.25f), R.string.handicapping_pp_conditions_title, race.trackCondition, race.isScratched)
            // Without a positive race number the post position is empty. For example, ppRaceNumber
            // 0 gives "".
            var postPosition = if (race.ppRaceNumber > 0) race.ppRaceNumber.toString() else String.empty
            // A scratch replaces the whole post position with the scratched text, even when both
            // numbers are known.
            if (race.isScratched) {
                postPosition = scratched
            } else if (race.programNumber != postPosition) {
                postPosition = stringResource(R.string.handicapping_pp_prg_pp_text, race.programNumber ?: String.empty, postPosition)
            }
            // The five weights sum to 1.15, so post position gets about 0.15 / 1.15, roughly 13%,
            // of the row.
            runnerStatsDataItem(Modifier.weight(0.15f), R.string.handicapping_pp_prg_pp_title, postPosition, race.isScratched)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            runnerStatsDataItem(
                Modifier.weight(0.18f),
                R.string.handicapping_pp_odds_title,
                when (race.isScratched) {
                    true -> scratched
                    false -> race.odds
                },
                race.isScratched,
            )
            runnerStatsDataItem(
                Modifier.weight(0.18f),
                R.string.handicapping_pp_finish_title,
                when (race.isScratched) {
                    true -> scratched
                    false -> race.finish
                },
                race.isScratched,
            )
            runnerStatsDataItem(
                Modifier.weight(0.18f),
                R.string.handicapping_pp_beaten_length_title,
                when (race.isScratched) {
                    true -> scratched
                    false -> race.beatenLengths
                },
                race.isScratched,
            )
            // Weights are relative. The comment column gets 1 / (3 × 0.18 + 1), about 65% of the
            // row width left after the three fixed columns.
            runnerStatsDataItem(Modifier.weight(1f), R.string.handicapping_pp_comment_title, race.comments, race.isScratched)
        }
    }
}

@Composable
private fun pedigree(runnerType: RunnerType, sire: String?, dam: String?, damSire: String?) {
    val textStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    // A dam shows only one breed line, built from the sire name. Any other runner type draws
    // nothing here.
    when (runnerType) {
        RunnerType.HORSE, RunnerType.SIRE -> {
            Text(text = stringResource(R.string.handicapping_sire_breed_line, orDash(sire), orDash(dam), orDash(damSire)), style = textStyle)
        }
        RunnerType.DAM -> {
            // Only the sire argument reaches the dam breed line. The dam and damSire values are
            // ignored for this type.
            Text(text = stringResource(R.string.handicapping_dam_breed_line, orDash(sire)), style = textStyle)
        }
        else -> Unit
    }
}

@Composable
internal fun runnerDetails(
    runnerType: RunnerType = RunnerType.HORSE,
    name: String?,
    sire: String? = null,
    dam: String? = null,
    damSire: String? = null,
    color: String? = null,
    sex: String? = null,
    age: Int = 0,
    foaled: String? = null,
    breeder: String? = null,
    birthplace: String? = null,
    owner: String? = null,
    performance: String? = null,
    firstStart: String? = null,
) {
    val descriptionStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.detailsBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Column {
            Text(
                text = orDash(name),
                style = MaterialTheme.typography.h6,
            )
            Spacer(modifier = Modifier.height(8.dp))
            pedigree(runnerType, sire, dam, damSire)
            Spacer(modifier = Modifier.height(6.dp))
            when (runnerType) {
                RunnerType.HORSE -> {
                    // Age is an Int that is always passed through. The default of 0 prints as 0
                    // rather than a dash.
                    Text(
                        text = stringResource(R.string.handicapping_genealogy_description, orDash(color), orDash(sex), age, orDash(breeder), orDash(birthplace)),
                        style = descriptionStyle,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    dataRow(
                        label = stringResource(R.string.horse_stats_label_owner),
                        value = owner,
                        labelWeight = 0.2f,
                        valueWeight = 0.8f,
                    )
                }
                RunnerType.SIRE -> {
                    Text(
                        text = stringResource(R.string.handicapping_genealogy_description_sire, orDash(color), orDash(sex), orDash(foaled), orDash(breeder), orDash(birthplace)),
                        style = descriptionStyle,
                    )
                }
                RunnerType.DAM -> {
                    damDetails(
                        color = color,
                        sex = sex,
                        foaled = foaled,
                        breeder = breeder,
                        birthplace = birthplace,
                        performance = performance,
                        firstStart = firstStart,
                    )
                }
                else -> Unit
            }
        }
    }
}

@Composable
private fun dataRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    labelWeight: Float = 1f,
    valueWeight: Float? = null,
    style: TextStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
) {
    Row(modifier = modifier) {
        Text(
            text = label,
            modifier = Modifier.weight(labelWeight),
            style = style,
        )
        Text(
            text = orDash(value),
            modifier = valueWeight?.let { Modifier.weight(it) } ?: Modifier,
        )
    }
}

@Composable
private fun runnerStats(isLoading: Boolean = true, hasData: Boolean = false, name: String = String.empty, content: @Composable () -> Unit = {}) {
    // Loading wins over everything else. A stale non-null value is not shown while isLoading is
    // true.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colors.secondary)
        }
    } else if (!hasData) {
        CdiInfoView(
            icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) },
            title = stringResource(R.string.profile_unavailable_for_named_item, name).uppercase(),
            message = {},
        )
    } else {
        content()
    }
}

@Composable
fun runnerStatsDataItem(
    modifier: Modifier = Modifier,
    value: Int? = null,
    label: String = String.empty,
    highlighted: Boolean = false,
) {
    var labelStyle = MaterialTheme.typography.caption
    var valueStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    if (highlighted) {
        labelStyle = labelStyle.copy(color = MaterialTheme.colors.scratchedText)
        valueStyle = valueStyle.copy(color = MaterialTheme.colors.scratchedText)
    }
    dataItem(
        modifier = modifier,
        value = value,
        label = label,
        labelStyle = labelStyle,
        valueStyle = valueStyle,
    )
}

@Composable
fun runnerStatsTable(starts: List<StartData>, background: Color = Color.Transparent) {
    val textStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    Row(modifier = Modifier.fillMaxWidth().background(background).padding(16.dp)) {
        Column {
            Row {
                // The empty cell lines the headers up over the columns below it, whose first
                // column uses the same 0.22 weight for the row label.
                Spacer(modifier = Modifier.weight(0.22f))
                Text(text = stringResource(R.string.handicapping_starts_title), modifier = Modifier.weight(0.15f), style = textStyle)
                Text(text = stringResource(R.string.handicapping_win_title), modifier = Modifier.weight(0.15f), style = textStyle)
                Text(text = stringResource(R.string.handicapping_place_title), modifier = Modifier.weight(0.15f), style = textStyle)
                Text(text = stringResource(R.string.handicapping_show_title), modifier = Modifier.weight(0.15f), style = textStyle)
                Text(
                    text = stringResource(R.string.handicapping_earnings_title),
                    modifier = Modifier.weight(0.15f),
                    style = textStyle.copy(textAlign = TextAlign.End),
                )
            }
            starts.forEach { start ->
                Spacer(modifier = Modifier.height(6.dp))
                Row {
                    Text(text = start.label, modifier = Modifier.weight(0.22f), style = textStyle)
                    Text(text = start.count.toString(), modifier = Modifier.weight(0.15f))
                    Text(text = start.win.toString(), modifier = Modifier.weight(0.15f))
                    Text(text = start.place.toString(), modifier = Modifier.weight(0.15f))
                    Text(text = start.show.toString(), modifier = Modifier.weight(0.15f))
                    // A missing earnings value is shown as "$0", not as a dash.
                    Text(text = start.earnings ?: "$0", modifier = Modifier.weight(0.15f), textAlign = TextAlign.End)
                }
            }
        }
    }
}

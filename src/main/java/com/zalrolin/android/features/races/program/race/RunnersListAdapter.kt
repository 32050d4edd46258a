/*
 * Shows one race's runners in a RecyclerView and keeps each row's display in step with a set of
 * adapter-wide flags. Each setter stores its new flag, copies some flags into the shared differ,
 * and notifies every row with a payload that names the part that changed. onBindViewHolder sends
 * each payload through handleChangeType to one targeted holder bind, or calls bindAll when there
 * is no payload. submitRunners primes the differ's section before diffing and reports a sort
 * change only after the new list is committed.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.bet.BetModifier
import app.binding.RunnerViewHolderBinding
import app.race.Runner
import app.race.runnerNamesInRace

import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType

/**
 * The differ instance is shared with ListAdapter, so flags copied into it here change how later
 * list diffs compare rows. Both callbacks default to no-ops.
 */
class RunnersListAdapter(private val trackType: TrackType,
                         private val listDiffer: RunnersListDiffer = RunnersListDiffer(trackType),
                         private val onRunnerClicked: (Runner, TrackType) -> Unit = { _, _ -> },
                         private val onRunnerSelectionToggled: (Runner, Boolean, Int, List<String>) -> Unit = { _, _, _, _ -> },
) : ListAdapter<Runner, RunnerViewHolder>(listDiffer) {

    // Payload tags sent with row-change notifications; handleChangeType maps each one to a single
    // holder bind so only that part of the row is redrawn.
    enum class RunnersListChangeType {
        BASIC_INFO, ODDS, MED_EQUIPMENT, AE_MTO_INDICATOR, JOCKEY_TRAINER, GREYHOUND,
        SPEED_INFO, CLASS_INFO, PACE_INFO, ANGLES_INFO, SECTION_VIEW, SELECTED_RUNNERS,
        TRENDS, COMMENTS, EXPERT_PICKS, STABLE_INDICATOR,
    }

    // Reaches the holder only through bindTrends and bindAll, and is never copied into the differ.
    private var hideOddsTrendsLine: Boolean = false
    // Readable from outside but set only by setBravotraEnabled; checkbox clicks are ignored while
    // it is false.
    var isBravotraEnabled: Boolean = true
        private set

    private var programSection: ProgramSection = ProgramSection.BASIC
    private var showComments: Boolean = false
    private var showPicks: Boolean = false
    private var showSilks: Boolean = false
    private var showTrends: Boolean = false
    private var trackLocation: String? = null
    private var wagerModifier: BetModifier? = null
    // The sort last reported through onSortChanged. Both stay null until the first submit that
    // both changes the list and the sort.
    private var sortColumn: RunnerListColumns? = null
    private var sortOrder: SortOrder? = null

    init {
        // Stable ids need getItemId to give each runner a distinct id that stays the same across
        // list updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).runnerId
    }

    // A payload of any other type, such as a String, matches no branch and rebinds nothing.
    private fun handleChangeType(holder: RunnerViewHolder, runner: Runner, changeType: Any?) {
        when (changeType) {
            // Wager modifier payloads (including a cleared one) and ints rebind the checkboxes
            null, is BetModifier, is Int -> {
                holder.bindCheckBoxes(runner, wagerModifier, isBravotraEnabled)
            }
            // None of this adapter's setters sends this tag. Unlike bindCheckBoxes, it only
            // refreshes the checkbox state.
            RunnersListChangeType.SELECTED_RUNNERS -> {
                holder.setCheckBoxesState(runner, isBravotraEnabled, wagerModifier)
            }
            RunnersListChangeType.SECTION_VIEW -> {
                holder.bindProgramSection(runner, programSection, trackLocation, trackType, showPicks)
            }
            RunnersListChangeType.BASIC_INFO -> {
                holder.bindBasicInfo(runner, trackType, isBravotraEnabled, wagerModifier, showSilks)
            }
            RunnersListChangeType.SPEED_INFO -> {
                holder.bindSpeedInfo(runner)
            }
            RunnersListChangeType.CLASS_INFO -> {
                holder.bindClassInfo(runner)
            }
            RunnersListChangeType.PACE_INFO -> {
                holder.bindPaceInfo(runner)
            }
            RunnersListChangeType.ANGLES_INFO -> {
                holder.bindAnglesInfo(runner)
            }
            RunnersListChangeType.ODDS -> {
                holder.bindOdds(runner, trackLocation, trackType, programSection)
            }
            RunnersListChangeType.MED_EQUIPMENT -> {
                holder.bindEquipmentMedication(runner)
            }
            RunnersListChangeType.AE_MTO_INDICATOR -> {
                holder.bindIndicator(runner, trackType, programSection)
            }
            RunnersListChangeType.JOCKEY_TRAINER -> {
                holder.bindJockeyTrainer(runner)
            }
            RunnersListChangeType.GREYHOUND -> {
                holder.bindGreyhound(runner)
            }
            RunnersListChangeType.TRENDS -> {
                holder.bindTrends(showTrends, hideOddsTrendsLine, runner)
            }
            RunnersListChangeType.COMMENTS -> {
                holder.bindComments(showComments, runner)
            }
            RunnersListChangeType.EXPERT_PICKS -> {
                holder.bindSyriMex(showPicks, runner, programSection)
            }
            RunnersListChangeType.STABLE_INDICATOR -> {
                holder.bindStableIndicator(runner, programSection)
            }
        }
    }

    fun setHideOddsTrendsLine(hideOddsTrendsLine: Boolean) {
        if (this.hideOddsTrendsLine == hideOddsTrendsLine) {
            return
        }
        this.hideOddsTrendsLine = hideOddsTrendsLine
        // Each setter returns early on an unchanged value, so rows are not rebound needlessly.
        // Unlike the section, comments, trends and picks setters, this flag is not passed to the differ.
        notifyItemRangeChanged(0, itemCount, RunnersListChangeType.TRENDS)
    }

    // The differ is updated before the notify, so diffs that run after this compare rows under the
    // new section.
    fun setProgramSection(value: ProgramSection) {
        if (programSection == value) {
            return
        }

        programSection = value
        listDiffer.programSection = programSection
        notifyItemRangeChanged(0, itemCount, RunnersListChangeType.SECTION_VIEW)
    }

    fun setShowComments(showComments: Boolean) {
        if (this.showComments != showComments) {
            this.showComments = showComments
            listDiffer.showComments = showComments
            notifyItemRangeChanged(0, itemCount, RunnersListChangeType.COMMENTS)
        }
    }

    fun setShowPicks(showPicks: Boolean) {
        if (showPicks != this.showPicks) {
            this.showPicks = showPicks
            listDiffer.showPicks = showPicks
            notifyItemRangeChanged(0, itemCount, RunnersListChangeType.EXPERT_PICKS)
        }
    }

    // Silks are drawn as part of basic info, so BASIC_INFO is the payload. The differ is not told
    // about this flag.
    fun setShowSilks(showSilks: Boolean) {
        if (showSilks != this.showSilks) {
            this.showSilks = showSilks
            notifyItemRangeChanged(0, itemCount, RunnersListChangeType.BASIC_INFO)
        }
    }

    fun setShowTrends(showTrends: Boolean) {
        if (this.showTrends != showTrends) {
            this.showTrends = showTrends
            listDiffer.showTrends = showTrends
            notifyItemRangeChanged(0, itemCount, RunnersListChangeType.TRENDS)
        }
    }

    // The comparison is structural and allows null, so going from null to a location rebinds odds,
    // and an equal string does not.
    fun setTrackLocation(trackLocation: String?) {
        if (this.trackLocation != trackLocation) {
            this.trackLocation = trackLocation
            notifyItemRangeChanged(0, itemCount, RunnersListChangeType.ODDS)
        }
    }

    // The modifier itself is the payload and is caught by the BetModifier branch of
    // handleChangeType. Clearing it sends a null payload.
    fun setWagerModifier(wagerModifier: BetModifier?) {
        if (wagerModifier != this.wagerModifier) {
            this.wagerModifier = wagerModifier
            notifyItemRangeChanged(0, itemCount, wagerModifier)
        }
    }

    fun setBravotraEnabled(isBravotraEnabled: Boolean) {
        if (isBravotraEnabled != this.isBravotraEnabled) {
            this.isBravotraEnabled = isBravotraEnabled
            // Bravotra affects checkboxes and basic info, so every row is rebound in full.
            notifyDataSetChanged()
        }
    }

    // oldList is captured before submitList and compared with equals inside the commit callback.
    // Example: a first submit of three runners against an empty list, with the sort still null,
    // fires onSortChanged and stores the sort. Resubmitting an equal list with a new sort does not
    // fire and leaves the stored sort unchanged.
    fun submitRunners(list: List<Runner>,
                      sortColumn: RunnerListColumns,
                      sortOrder: SortOrder,
                      onSortChanged: () -> Unit) {
        listDiffer.programSection = programSection
        val oldList = currentList
        // The callback runs after the diff has been committed, so currentList already holds the
        // new runners by then.
        submitList(list) {
            if (list != oldList &&
                (sortColumn != this.sortColumn || sortOrder != this.sortOrder)) {
                onSortChanged.invoke()
                this.sortColumn = sortColumn
                this.sortOrder = sortOrder
            }
        }
    }

    // attachToRoot is false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunnerViewHolder {
        return RunnerViewHolder(
            RunnerViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int) {
        // An empty payload list makes the three-argument overload call bindAll.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int, payloads: MutableList<Any>) {
        val runner = getItem(position)
        if (payloads.isEmpty()) {
            holder.bindAll(runner, trackType, trackLocation, programSection, isBravotraEnabled,
                wagerModifier, showTrends, hideOddsTrendsLine, showComments, showSilks, showPicks)
        } else {
            // A payload may be a List of change tags, for example one produced by the differ. Each
            // item is handled in order, so one notify can redraw several parts of a row.
            payloads.forEach { payload ->
                if (payload is List<*>) {
                    payload.forEach { item ->
                        handleChangeType(holder, runner, item)
                    }
                } else {
                    handleChangeType(holder, runner, payload)
                }
            }
        }

        // Listeners are set again on every bind, partial ones too, so they capture this row's
        // runner. Bravotra and the current list are read when the click happens, not at bind time.
        holder.onCheckboxClicked { checkboxId, isSelected ->
            if (isBravotraEnabled) {
                // currentList is read at click time, so the names come from the list shown when
                // the box is tapped.
                val allRunners = currentList
                val selectedRunnerList = allRunners.runnerNamesInRace(runner)
                onRunnerSelectionToggled(runner, isSelected, checkboxId, selectedRunnerList)
            }
        }

        // Passes the adapter's fixed trackType along with the runner this row was last bound to.
        holder.onHandicappingClicked {
            onRunnerClicked(runner, trackType)
        }
    }
}

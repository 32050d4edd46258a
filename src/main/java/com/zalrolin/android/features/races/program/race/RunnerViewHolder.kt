/*
 * Binds one runner to a RecyclerView row: odds, the name with silks or a saddle cloth, the
 * selected program section's stats or basic details, wager checkboxes, odds trends and comments.
 * bindAll is the full entry point and runs the bind steps in a fixed order; the public bind
 * methods can also be called alone for partial updates. Most sub-views come from ViewStubs held
 * behind lazy properties, and the odds, trends, comments and visibility passes touch them on every
 * bind, so the first bindAll inflates all of them whatever the section. Two checkbox groups,
 * inline and block, share the row, and every checkbox call acts on whichever one is visible at
 * that moment.
 */
package com.zalrolin.android.features.races.program.race

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.bet.BetModifier
import app.bet.indexOf
import app.binding.AnglesInfoBinding
import app.binding.CommentsBinding
import app.binding.ExpertPickBinding
import app.binding.OddsTrendsBinding
import app.binding.PostPositionBinding
import app.binding.RunnerHeaderBinding
import app.binding.RunnerStatsBinding
import app.binding.RunnerViewHolderBinding
import app.binding.SilkViewBinding
import coil.load
import com.zalrolin.android.R
import com.zalrolin.android.components.RunnerStatView
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import kotlin.math.roundToInt
import app.network.volley.VolleyCdiApi
import okhttp3.Headers.Companion.headersOf
import app.race.OddsTrend
import app.race.Runner
import app.race.angleLabelIds
import app.util.DecimalParser
import app.util.RunnerFormatter
import app.util.buildIndexedSpans
import app.util.colorPrefix
import app.util.getBullet
import app.util.getEmpty
import app.util.orDefault
import app.util.resolveThemeAttribute
import app.util.toStringOrNull
import com.zalrolin.android.components.CheckioBoxViewGroup

/**
 * Holds no runner reference between binds, so every view state must be set on each bind or it
 * keeps the value from the runner previously shown in this recycled row.
 */
class RunnerViewHolder(val view: RunnerViewHolderBinding) : RecyclerView.ViewHolder(view.root) {

    /**
     * The header and silk bindings are resolved against the root layout itself, not a stub, so
     * they exist from construction.
     */
    private val basicInfoView = RunnerHeaderBinding.bind(view.root)
    /**
     * Read from the root view on every access instead of being cached.
     */
    private val context get() = view.root.context
    private val silkView = SilkViewBinding.bind(view.root)

    /**
     * Lazy so the stub's inflate, which a ViewStub allows only once, runs on first access and is
     * then reused for every later bind.
     */
    private val runnerStatsView: RunnerStatsBinding by lazy {
        RunnerStatsBinding.bind(view.runnerStatsStub.inflate())
    }

    private val oddsTrendsView: OddsTrendsBinding by lazy {
        OddsTrendsBinding.bind(view.oddsTrendsStub.inflate())
    }

    private val anglesView: AnglesInfoBinding by lazy {
        AnglesInfoBinding.bind(view.runnerAnglesStub.inflate())
    }

    private val commentsView: CommentsBinding by lazy {
        CommentsBinding.bind(view.commentsStub.inflate())
    }

    private val saddleClothView: PostPositionBinding by lazy {
        PostPositionBinding.bind(view.saddleClothStub.inflate())
    }

    private val indicatorView: ExpertPickBinding by lazy {
        ExpertPickBinding.bind(view.indicatorStub.inflate())
    }

    /**
     * bindOdds runs before setCheckboxVisibility, so its setEnabled reaches the group left visible
     * by the previous bind; setCheckBoxesState later sets each box's enabled state again. The
     * checkbox step receives showCheckBoxes as its isBummed argument, while the trends step
     * receives isBummed.
     */
    fun bindAll(
        runner: Runner,
        trackType: TrackType,
        trackCountryId: String?,
        programSection: ProgramSection,
        showCheckBoxes: Boolean,
        modifier: BetModifier?,
        showTrends: Boolean,
        isBummed: Boolean,
        showComments: Boolean,
        isSilksVisible: Boolean,
        showHandicapping: Boolean,
    ) {
        bindOdds(
            runner = runner,
            trackCountryId = trackCountryId,
            trackType = trackType,
            programSection = programSection,
        )

        bindBasicInfo(
            runner = runner,
            type = trackType,
            showSilks = isSilksVisible,
        )

        bindProgramSection(
            runner = runner,
            programSection = programSection,
            trackCountryId = trackCountryId,
            trackType = trackType,
            showHandicapping = showHandicapping,
        )

        bindCheckBoxes(
            runner = runner,
            modifier = modifier,
            isBummed = showCheckBoxes,
        )

        bindTrends(
            showTrends = showTrends,
            isBummed = isBummed,
            runner = runner,
        )

        bindComments(
            showComments = showComments,
            runner = runner,
        )

        // Registered again on each bind, replacing the previous listener, so the captured
        // showCheckBoxes always matches the current bind.
        setupViewOnClickListeners(
            showCheckBoxes,
        )
    }

    fun bindCheckBoxes(
        runner: Runner,
        modifier: BetModifier?,
        isBummed: Boolean
    ) {

        // Both key-box and key modifiers mark the boxes as keyed when configure runs below.
        val isKeyWager = modifier is BetModifier.KeyBoxModifier
        val isWheelWager = modifier is BetModifier.KeyModifier

        // Must run first: getActiveCheckboxes below picks whichever group this call makes visible.
        setCheckboxVisibility(modifier)

        if (isBummed) {
            // configure runs only while isBummed. The boxes are enabled for it only when the
            // runner is not scratched.
            val positionToCheck = indexOf(modifier)
            view.getActiveCheckboxes()?.configure(
                positionToCheck,
                !runner.isScratched,
                keyed = isWheelWager || isKeyWager,
            )
        }

        // This may hide the group just chosen (when not isBummed or when bettingInterest is 0 or
        // less), after which getActiveCheckboxes returns null until the next
        // setCheckboxVisibility.
        setCheckBoxesState(runner, isBummed, modifier)
    }

    fun bindTrends(
        showTrends: Boolean,
        isBummed: Boolean,
        runner: Runner
    ) {

        val isScratched = runner.isScratched

        // Accessing the container inflates the trends stub even when trends end up hidden.
        oddsTrendsView.container.visibility =
            if (showTrends && !isScratched) View.VISIBLE else View.GONE

        view.liveOddsFluctuation.visibility =
            if (showTrends && runner.trendDirection != 0 && !isScratched) View.VISIBLE else View.GONE

        // Activated only for an upward direction of 1 or more. Zero and negative values leave it
        // inactive; at zero the view is also hidden above.
        view.liveOddsFluctuation.isActivated = (runner.trendDirection >= 1)

        // When trends are off, the value and arrow views keep their earlier state, but their
        // container is already hidden. A missing trend or isBummed shows the unavailable text
        // instead of values.
        if (showTrends) {
            runner.oddsTrend?.let {
                if (!isBummed) {
                    showOddsTrends(oddsTrend = it)
                } else {
                    hideOddsTrendsViews()
                }
            } ?: run { hideOddsTrendsViews() }
        }
    }

    /**
     * Public overload for refreshing the header and checkbox state only. It does not call
     * setCheckboxVisibility, so the state goes to whichever group is already visible.
     */
    fun bindBasicInfo(runner: Runner, trackType: TrackType, isBummed: Boolean, modifier: BetModifier?, isSilksVisible: Boolean) {
        bindBasicInfo(runner, trackType, isSilksVisible)
        setCheckBoxesState(runner, isBummed, modifier)
    }

    fun bindComments(
        showComments: Boolean,
        runner: Runner
    ) {
        // Scratched runners never show comments, even with showComments on.
        val shouldShow = showComments && !runner.isScratched
        commentsView.contentLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE

        if (shouldShow) {
            val positiveSpan = getCommentsSpan(
                comments = runner.positiveComments,
                color = context.getColor(R.color.actionColor),
                bullet = String.getBullet(),
            )
            val negativeSpan = getCommentsSpan(
                comments = runner.negativeComments,
                color = Color.RED,
                bullet = String.getBullet(),
            )

            // Both lists empty hides the whole block even though shouldShow was true.
            if (positiveSpan.isBlank() && negativeSpan.isBlank()) {
                commentsView.contentLayout.visibility = View.GONE
            } else {
                setupPositiveComments(positiveSpan)
                setupNegativeComments(negativeSpan)
            }
        }
    }

    /**
     * Builds "name, weight [+overweight]" in the jockey field and colors changed parts. Example:
     * name "Smith J", weight 120, overweight 2 and a weight change give "Smith J, 120lbs +2". A
     * jockey change colors (0, 7), and a weight change or correction colors (9, 15), which covers
     * "120lbs".
     */
    fun bindJockeyTrainer(runner: Runner) {
        val jockeyTextView = basicInfoView.jockey
        // A color value resolved from the colorChange theme attribute, used for every colored span
        // below.
        val isWeightColored = jockeyTextView.context.resolveThemeAttribute(R.attr.colorChange)

        val weightStr = if (runner.weight == 0) {
            String.getEmpty()
        } else {
            "${runner.weight}lbs"
        }

        // Starts as the overweight suffix and is then reused to hold the full combined text.
        var correctWeight = if (runner.overweightAmount == 0) {
            String.getEmpty()
        } else {
            "+${runner.overweightAmount}"
        }

        // A changed jockey is shown by last name only; otherwise the last-first form is used.
        val jockName: String =
            if (runner.isJockeyChange) {
                runner.jockey.lastName.trim()
            } else {
                runner.jockey.lastFirst.trim()
            }
        var jockeyStr = jockName

        // With a blank name or zero weight, the field shows just the trimmed name, which may be
        // empty.
        if (jockeyStr.isNotBlank() && runner.weight != 0) {
            // The overweight suffix appears only when overweightAmount is positive and
            // isWeightChange is set; a weight correction alone shows just the weight.
            correctWeight = if ((runner.overweightAmount > 0) && runner.isWeightChange) {
                "$jockeyStr, $weightStr $correctWeight"
            } else {
                "$jockeyStr, $weightStr"
            }
            jockeyStr = correctWeight
        }

        val jockeyLength = jockName.length
        jockeyTextView.text = jockeyStr

        // No name means no spans, so the plain text set above stays.
        if (jockeyLength > 0) {
            try {
                val indices: MutableList<Pair<Int, Int>> = mutableListOf()

                // Neither a jockey change nor a weight flag leaves the text unstyled.
                when {
                    runner.isJockeyChange -> {
                        indices.add(Pair(0, jockeyLength))

                        if (runner.isWeightCorrection || runner.isWeightChange) {
                            indices.add(getWeightCorrectionIndices(jockeyLength, weightStr))
                        }

                        jockeyTextView.text = jockeyStr.buildIndexedSpans(indices, isWeightColored)
                    }

                    runner.isWeightCorrection || runner.isWeightChange -> {
                        indices.add(getWeightCorrectionIndices(jockeyLength, weightStr))
                        jockeyTextView.text = jockeyStr.buildIndexedSpans(indices, isWeightColored)
                    }
                }

            } catch (e: Exception) {
            }
        }

        // The trainer is always shown in last-first form, trimmed.
        basicInfoView.trainer.text = runner.trainer.lastFirst.trim()
    }

    fun bindEquipmentMedication(runner: Runner) {
        // Four cases: both blank gives an empty string, one blank uses that field's single-value
        // format, and both present uses the combined format with medication first.
        basicInfoView.medicationEquipment.text =
            if (runner.equipment.isBlank() && runner.formattedMedication.isBlank()) {
                ""
            } else if (runner.equipment.isBlank()) {
                context.getString(R.string.runner_item_medication, runner.formattedMedication)
            } else if (runner.formattedMedication.isBlank()) {
                context.getString(R.string.runner_item_equipment, runner.equipment)
            } else {
                context.getString(
                    R.string.runner_item_medication_equipment,
                    runner.formattedMedication,
                    runner.equipment
                )
            }
    }

    // Program Sections
    fun bindProgramSection(
        runner: Runner,
        programSection: ProgramSection,
        trackCountryId: String?,
        trackType: TrackType,
        showHandicapping: Boolean
    ) {
        // SPEED, CLASS, PACE and ANGLES bind only their own stats. Every other section, BASIC
        // included, takes the else branch and rebinds the header details and indicators.
        when (programSection) {
            ProgramSection.SPEED -> {
                bindSpeedInfo(runner)
            }

            ProgramSection.CLASS -> {
                bindClassInfo(runner)
            }

            ProgramSection.PACE -> {
                bindPaceInfo(runner)
            }

            ProgramSection.ANGLES -> {
                bindAnglesInfo(runner)
            }

            else -> {
                bindEquipmentMedication(runner)
                bindIndicator(runner, trackType, programSection)
                // Greyhounds reuse the jockey field for sire and dam pedigree and the trainer
                // field for whelp date.
                if (trackType == TrackType.Greyhound) bindGreyhound(runner) else bindJockeyTrainer(runner)
                bindSyriMex(showHandicapping, runner, programSection)
                // Must follow bindSyriMex for the same reason: the shared indicatorLayout is
                // computed from whichever indicator was set last.
                bindStableIndicator(runner, programSection)
            }
        }

        // Runs after every section to set which section views show. It repeats the indicator,
        // expert pick and in-stable updates with fresh inputs.
        showViewForProgramSection(
            programSection = programSection,
            trackCountryId = trackCountryId,
            trackType = trackType,
            showHandicapping = showHandicapping,
            runner = runner,
        )
    }

    fun bindOdds(
        runner: Runner,
        trackCountryId: String?,
        trackType: TrackType,
        programSection: ProgramSection,
    ) {
        // A scratched runner shows the scratched label instead of live odds. Morning line odds are
        // shown either way.
        view.liveOdds.text =
            if (runner.isScratched) context.getString(R.string.runner_scratched) else runner.liveOdds.toString()

        view.morningLineOdds.text =
            context.getString(R.string.runner_item_morning_line, runner.morningLineOdds.toString())

        // A scratched runner's profit line shows a dash inside the same format.
        view.profitLineOdds.text =
            if (runner.isScratched) {
                context.getString(R.string.runner_item_profit_line, context.getString(R.string.dash_symbol))
            } else {
                context.getString(R.string.runner_item_profit_line, runner.profitlineOdds.toString())
            }

        view.root.setScratched(runner.isScratched)

        view.root.setFavorite(runner.liveOddsFavorite)
        view.root.setProfitLineFavorable(runner.isOverlay)

        // Visibility here depends only on country, track type, section and the toggle.
        updateProfitLineVisibility(trackCountryId, trackType, programSection)

        view.getActiveCheckboxes()?.setEnabled(!runner.isScratched)

        // Keeps the angles profit line text current in every section. This also inflates the
        // angles stub.
        bindAngleProfitLine(runner)
    }

    fun bindIndicator(runner: Runner, trackType: TrackType, programSection: ProgramSection) {
        // A null label resource becomes an empty label, which keeps the indicator hidden.
        val label = runner.getLabelResId(trackType)

        val labelText = label?.let { context.getString(it) } ?: String.getEmpty()
        updateIndicatorVisibility(
            programSection = programSection,
            label = labelText,
        )

        basicInfoView.aeMtoIndicator.text = labelText
    }

    fun bindSyriMex(showHandicapping: Boolean, runner: Runner, programSection: ProgramSection) {
        updateSyriMexVisibility(showHandicapping, runner, programSection)

        // The elvis operator binds tighter than the comparison, so a null rank counts as 0 and
        // sets no text. A non-positive rank leaves the previous text in place, but
        // updateSyriMexVisibility has already hidden the group in that case.
        if (showHandicapping && (runner.expertPickRank ?: 0 > 0) == true) {
            indicatorView.expertPickRank.text =
                itemView.context.getString(R.string.pick_label, " ${RunnerFormatter.ordinalize(runner.expertPickRank)}")
        }
    }

    fun bindStableIndicator(runner: Runner, programSection: ProgramSection) {
        updateInStableIndicatorVisibility(runner, programSection)
    }

    fun bindGreyhound(runner: Runner) {
        // The same fallback string stands in for each missing sire name, dam name or whelp date.
        val defaultValue = context.getString(R.string.missing_value_default)

        basicInfoView.jockey.text =
            context.getString(
                R.string.runner_item_pedigree,
                runner.sire.name.orDefault(defaultValue),
                runner.dam.name.orDefault(defaultValue)
            )
        basicInfoView.trainer.text = runner.whelpDate.orDefault(defaultValue)
    }

    /**
     * The indicator is shown only in the basic section and only when it has a label.
     */
    private fun updateIndicatorVisibility(programSection: ProgramSection, label: String) {
        basicInfoView.aeMtoIndicator.visibility =
            if (programSection == ProgramSection.BASIC && label.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * The in-stable indicator shows only in the basic section; the indicator layout
     * stays visible while either indicator is visible.
     */
    private fun updateInStableIndicatorVisibility(runner: Runner, programSection: ProgramSection) {
        val shouldShowInStable =
            (programSection == ProgramSection.BASIC) && runner.isFavorite

        indicatorView.inStableIndicator.visibility =
            if (shouldShowInStable) View.VISIBLE else View.GONE

        // Reads the expert pick group's current visibility, so the result depends on whether
        // updateSyriMexVisibility has already run in this bind.
        indicatorView.container.visibility =
            if (shouldShowInStable || indicatorView.syriMexGroup.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Only the Basic section shows the Expert picks indicator,
     * and only for runners with a rank value greater than 0.
     */
    private fun updateSyriMexVisibility(showHandicapping: Boolean, runner: Runner, programSection: ProgramSection) {
        val shouldShowPicks = showHandicapping &&
            (programSection == ProgramSection.BASIC) &&
                (runner.expertPickRank ?: 0 > 0)

        indicatorView.syriMexGroup.visibility =
            if (shouldShowPicks) View.VISIBLE else View.GONE

        // Mirrors the container rule in updateInStableIndicatorVisibility; whichever of the two
        // runs last decides the container.
        indicatorView.container.visibility =
            if (shouldShowPicks || indicatorView.inStableIndicator.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Shows the runner's angle labels one per line, a dash when there are none,
     * or the scratched label for scratched runners.
     */
    fun bindAnglesInfo(runner: Runner) {
        val anglesInfo = anglesView.anglesInfo
        val anglesLabels = runner.angles?.angleLabelIds() ?: emptyList()
        // False for scratched runners, so they get the scratched label rather than a dash even
        // when they have no angles.
        val isEmpty = anglesLabels.isEmpty() && !runner.isScratched
        anglesInfo.run {
            visibility = View.VISIBLE
            text = if (isEmpty) {
                context.getString(R.string.dash_symbol)
            } else if (runner.isScratched) {
                context.getString(R.string.runner_item_rank_scratched)
            } else {
                anglesLabels.joinToString("\n") { resources.getString(it) }
            }
            // The lone dash uses the large headline appearance; labels and the scratched text use
            // body style.
            val textStyleAttr = if (isEmpty) {
                R.attr.textAppearanceHeadlineLarge
            } else {
                R.attr.textAppearanceBody1
            }

            setTextAppearance(resolveStyleAttr(textStyleAttr))
        }

        // The angles section moves the profit line into its own view and hides the main one, while
        // the morning line stays.
        view.morningLineOdds.visibility = View.VISIBLE
        view.profitLineOdds.visibility = View.GONE

        anglesView.anglesProfitLine.visibility = if (FeatureToggles.SHOW_PROFITLINE_ODDS.enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        bindAngleProfitLine(runner)
    }

    /**
     * Fills the three stat rows with rounded class ratings and their ranks. The fourth row is
     * hidden for this section in showViewForProgramSection.
     */
    fun bindClassInfo(runner: Runner) {
        // Class Ratings
        formatStats(
            runner,
            runner.stats?.primePower?.roundToInt(),
            runner.stats?.primePowerRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1,
        )

        // Last Class Ratings
        formatStats(
            runner,
            runner.stats?.lastClass?.roundToInt(),
            runner.stats?.lastClassRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2,
        )

        // Average Class Ratings
        formatStats(
            runner,
            runner.stats?.averageClass?.roundToInt(),
            runner.stats?.averageClassRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3,
        )
    }

    /**
     * Fills three rows with rounded early, mid and late pace values, then the run style and speed
     * points rows.
     */
    fun bindPaceInfo(runner: Runner) {
        // early pace ranking
        formatStats(
            runner,
            runner.stats?.earlyPace?.roundToInt(),
            runner.stats?.earlyPaceRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1,
        )

        // mid pace ranking
        formatStats(
            runner,
            runner.stats?.midPace?.roundToInt(),
            runner.stats?.midPaceRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2,
        )

        // late pace ranking
        formatStats(
            runner,
            runner.stats?.latePace?.roundToInt(),
            runner.stats?.latePaceRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3,
        )

        formatRunStyleData(runner)
    }

    /**
     * Speed values are passed as they are, without rounding. Row 2 holds the average distance
     * figure.
     */
    fun bindSpeedInfo(runner: Runner) {
        // Speed Index
        formatStats(
            runner,
            runner.stats?.averageSpeed,
            runner.stats?.averageSpeedRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1,
        )

        formatStats(
            runner,
            runner.stats?.averageDistance,
            runner.stats?.averageDistanceRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2,
        )

        // Best Race
        formatStats(
            runner,
            runner.stats?.bestSpeed,
            runner.stats?.bestSpeedRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3,
        )

        formatRunStyleData(runner)
    }

    fun onHandicappingClicked(
        callback: () -> Unit,
    ) {
        // Replaces any earlier listener on the header container.
        basicInfoView.basicInfoContainer.setOnClickListener {
            callback()
        }
    }

    fun onCheckboxClicked(
        callback: (Int, Boolean) -> Unit,
    ) {
        // Attaches only to the group visible now. When neither group is visible, no listener is
        // registered.
        view.getActiveCheckboxes()?.setOnCheckioBoxChangedListener(callback)
    }

    private fun setupViewOnClickListeners(
        showCheckBoxes: Boolean,
    ) {
        basicInfoView.root.setOnClickListener {
            val checkBoxes = view.getActiveCheckboxes()
            // A tap on the header selects the runner only when checkboxes are shown and the active
            // group has exactly one box.
            val canSelectWholeRunner = ((checkBoxes?.childCount ?: 0) == 1) && showCheckBoxes
            if (canSelectWholeRunner) {
                checkBoxes?.clickBox(0)
            }
        }
    }

    fun setCheckBoxesState(
        runner: Runner,
        isBummed: Boolean,
        modifier: BetModifier?,
    ) {
        view.getActiveCheckboxes()?.let {

            // Hidden while not in checkbox mode or when the betting interest is 0 or less; the
            // boxes below are still updated.
            it.visibility = if (isBummed && runner.bettingInterest > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val selectedIndexes = runner.selectedIndexes
            for (index in 0 until it.childCount) {

                // Scratched runners have no available boxes. Under a key modifier, once index 0 is
                // selected only index 0 stays available. Example: selection {0, 2} leaves box 0
                // checked and box 2 disabled and unchecked.
                val isAvailable = (!runner.isScratched) && (((modifier !is BetModifier.KeyModifier) || (index == 0 || !selectedIndexes.contains(0))))

                // Boxes that are unavailable are always unchecked, even when their index is in
                // selectedIndexes.
                val shouldChecked = isAvailable && selectedIndexes.contains(index)

                it.setBoxEnabled(index, isAvailable)
                it.setBoxChecked(index, shouldChecked)
            }
        }
    }

    /**
     * Four slots run from oldest to current, and a blank value hides its slot. A missing change
     * value defaults to 0, which gives the non-negative tint.
     */
    private fun showOddsTrends(oddsTrend: OddsTrend?) {
        val oldest = oddsTrend?.oldest
        oddsTrendsView.oddsTrendsValue1.visibility = if (!oldest.isNullOrBlank()) View.VISIBLE else View.GONE
        oddsTrendsView.oddsTrendsValue1.text = oldest

        val older = oddsTrend?.older
        val olderChange = oddsTrend?.olderChange ?: 0F
        oddsTrendsView.oddsTrendsValue2.visibility = if (!older.isNullOrBlank()) View.VISIBLE else View.GONE
        oddsTrendsView.oddsTrendsValue2.text = older

        val previous = oddsTrend?.previous
        val previousChange = oddsTrend?.previousChange ?: 0F
        oddsTrendsView.oddsTrendsValue3.visibility = if (!previous.isNullOrBlank()) View.VISIBLE else View.GONE
        oddsTrendsView.oddsTrendsValue3.text = previous

        val current = oddsTrend?.current
        val currentChange = oddsTrend?.currentChange ?: 0F
        oddsTrendsView.oddsTrendsValue4.visibility = if (!current.isNullOrBlank()) View.VISIBLE else View.GONE
        oddsTrendsView.oddsTrendsValue4.text = current

        setupOddsTrendsArrows(
            current = current,
            previous = previous,
            older = older,
            oldest = oldest,
            currentChange = currentChange,
            previousChange = previousChange,
            olderChange = olderChange
        )
    }

    /**
     * Zero or positive change uses colorAction; negative change uses colorChange.
     */
    private fun getImageTintList(trend: Float): ColorStateList =
        if (trend >= 0F) {
            ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorAction))
        } else {
            ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorChange))
        }

    private fun setupOddsTrendsArrows(
        current: String?,
        previous: String?,
        older: String?,
        oldest: String?,
        currentChange: Float,
        previousChange: Float,
        olderChange: Float
    ) {
        with(oddsTrendsView) {
            val arrow1 = oddsTrendsArrow1
            // An arrow shows only when the values on both sides of it are non-blank. Its tint
            // comes from the change of the later value: olderChange, previousChange and then
            // currentChange.
            val isVisible = !oldest.isNullOrBlank() && !older.isNullOrBlank()

            val arrow1Visibility = if (isVisible) View.VISIBLE else View.GONE
            arrow1.visibility = arrow1Visibility

            val colorTint = getImageTintList(olderChange)
            arrow1.imageTintList = colorTint

            val arrow2 = oddsTrendsArrow2
            val isVisible2 = !older.isNullOrBlank() && !previous.isNullOrBlank()

            val arrow2Visibility = if (isVisible2) View.VISIBLE else View.GONE
            arrow2.visibility = arrow2Visibility

            val colorTint2 = getImageTintList(previousChange)
            arrow2.imageTintList = colorTint2

            val arrow3 = oddsTrendsArrow3
            val isVisible3 = !previous.isNullOrBlank() && !current.isNullOrBlank()

            val arrow3Visibility = if (isVisible3) View.VISIBLE else View.GONE
            arrow3.visibility = arrow3Visibility

            val colorTint3 = getImageTintList(currentChange)
            arrow3.imageTintList = colorTint3
        }
    }

    private fun resolveStyleAttr(attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // resolveAttribute resolves references, so this is the style resource id. A fresh
        // TypedValue starts with resourceId 0.
        return typedValue.resourceId
    }

    // The weight starts after the jockey name and the ", " separator.
    private fun getWeightCorrectionIndices(jockeyLength: Int, weightStr: String): Pair<Int, Int> =
        (2 + jockeyLength).run { Pair(this, this + weightStr.length) }

    /**
     * Empty comments are skipped. An empty list yields an empty builder, which bindComments treats
     * as blank.
     */
    private fun getCommentsSpan(comments: List<String>, @ColorInt color: Int, bullet: String): CharSequence =
        SpannableStringBuilder().apply {
            comments.forEach { comment ->
                if (comment.isNotEmpty()) append(comment.colorPrefix(color, bullet))
            }
        }


    private fun hideOddsTrendsViews() {
        // The unavailable text goes into the fourth slot, which is shown; the other slots and the
        // arrows are hidden.
        val defaultTxt = context.getString(R.string.trends_data_unavailable)
        oddsTrendsView.oddsTrendsValue4.text = defaultTxt
        oddsTrendsView.oddsTrendsValue4.visibility = View.VISIBLE

        oddsTrendsView.oddsTrendsValue1.visibility = View.GONE
        oddsTrendsView.oddsTrendsValue2.visibility = View.GONE
        oddsTrendsView.oddsTrendsValue3.visibility = View.GONE

        oddsTrendsView.oddsTrendsArrow1.visibility = View.GONE
        oddsTrendsView.oddsTrendsArrow2.visibility = View.GONE
        oddsTrendsView.oddsTrendsArrow3.visibility = View.GONE
    }

    private fun setupNegativeComments(negativeSpan: CharSequence) {
        // An empty span hides the title and content together but leaves the old text in the
        // content view.
        if (negativeSpan.isNotEmpty()) {
            commentsView.run {
                negativeCommentsContent.text = negativeSpan
                negativeCommentsTitle.visibility = View.VISIBLE
                negativeCommentsContent.visibility = View.VISIBLE
            }
        } else {
            commentsView.run {
                negativeCommentsTitle.visibility = View.GONE
                negativeCommentsContent.visibility = View.GONE
            }
        }
    }

    private fun setupPositiveComments(positiveSpan: CharSequence) {
        if (positiveSpan.isNotEmpty()) {
            commentsView.run {
                positiveCommentsContent.text = positiveSpan
                positiveCommentsTitle.visibility = View.VISIBLE
                positiveCommentsContent.visibility = View.VISIBLE
            }
        } else {
            commentsView.run {
                positiveCommentsTitle.visibility = View.GONE
                positiveCommentsContent.visibility = View.GONE
            }
        }
    }

    private fun setupSilksView(
        runner: Runner,
        type: TrackType,
    ) {
        // Shows the silk group with post position and program number, and hides the saddle cloth.
        // Accessing saddleClothView inflates its stub.
        val silksView = silkView.silkViewImage

        val footText = context.getString(R.string.runner_item_post_position, runner.postPosition.toString())

        silkView.silkViewPostPosition.text = footText
        silkView.silkViewGroup.visibility = View.VISIBLE

        // The default silk drawable covers loading, load errors and a null URL.
        silksView.load(runner.silkUrl) {
            // The silk request carries the app's user agent (VolleyCdiApi.authToken) in the user-agent header.
            headers(headersOf("user-agent", VolleyCdiApi.authToken))
            crossfade(true)
            placeholder(R.drawable.ic_default_silk)
            error(R.drawable.ic_default_silk)
            fallback(R.drawable.ic_default_silk)
        }

        saddleClothView.saddleClothGroup.visibility = View.GONE

        val programNumber = runner.programNumber2
        val bettingInterest = runner.bettingInterest
        // The program number and betting interest are formatted into the silk view's own program
        // number field.
        SaddleClothFormatter.formatProgramNumber(
            programNumber,
            bettingInterest,
            type,
            silkView.silkViewProgramNumber,
        )
    }

    private fun setupSaddleCloth(
        runner: Runner,
        type: TrackType,
    ) {
        // The reverse of setupSilksView: the saddle cloth is shown and the silk group hidden, with
        // all formatting delegated to SaddleClothFormatter.
        saddleClothView.run {
            saddleClothGroup.visibility = View.VISIBLE
            silkView.silkViewGroup.visibility = View.GONE

            SaddleClothFormatter.format(
                runner,
                type,
                container,
                programNumber,
                postPosition,
            )
        }
    }

    private fun bindBasicInfo(
        runner: Runner,
        type: TrackType,
        showSilks: Boolean,
    ) {
        basicInfoView.runnerName.let { view ->
            view.text = runner.name
        }

        // Exactly one of the silk and saddle cloth groups ends up visible.
        if (showSilks) {
            setupSilksView(runner, type)
        } else {
            setupSaddleCloth(runner, type)
        }
    }

    private fun showViewForProgramSection(
        programSection: ProgramSection,
        trackCountryId: String?,
        trackType: TrackType,
        showHandicapping: Boolean,
        runner: Runner,
    ) {
        // Ranking Stats
        view.runnerStatsStub.visibility = if (programSection == ProgramSection.SPEED ||
            programSection == ProgramSection.CLASS ||
            programSection == ProgramSection.PACE
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // handicapping display
        basicInfoView.basicInfoGroup.visibility =
            if (programSection == ProgramSection.BASIC) View.VISIBLE else View.GONE

        anglesView.container.visibility =
            if (programSection == ProgramSection.ANGLES) View.VISIBLE else View.GONE

        // Only speed and pace use the fourth row; class has three rows.
        runnerStatsView.runnerStat4.visibility = if (programSection == ProgramSection.SPEED ||
            programSection == ProgramSection.PACE
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Reuses the label text already on the view. In stats sections bindIndicator did not run
        // this bind, so the text is stale, but outside BASIC the indicator is hidden regardless.
        val labelText = basicInfoView.aeMtoIndicator.text
        updateIndicatorVisibility(
            programSection = programSection,
            label = labelText.toString(),
        )

        setupOddsViewsVisibility(programSection, trackCountryId, trackType)

        updateSyriMexVisibility(
            showHandicapping = showHandicapping,
            runner = runner,
            programSection = programSection,
        )

        // This runs after updateSyriMexVisibility, so indicatorLayout ends up reflecting both
        // fresh values. The earlier call reads the in-stable visibility left from the previous
        // bind.
        updateInStableIndicatorVisibility(
            runner = runner,
            programSection = programSection,
        )
    }

    private fun setupOddsViewsVisibility(programSection: ProgramSection, trackCountryId: String?, trackType: TrackType) {
        view.liveOdds.visibility = View.VISIBLE

        // The angles section hides the main profit line. Other sections set it visible here, and
        // updateProfitLineVisibility may then turn it INVISIBLE.
        when (programSection) {
            ProgramSection.ANGLES -> {
                view.profitLineOdds.visibility = View.GONE
            }

            else -> {
                view.profitLineOdds.visibility = View.VISIBLE
            }
        }

        updateProfitLineVisibility(trackCountryId, trackType, programSection)
    }

    private fun bindAngleProfitLine(runner: Runner) {
        anglesView.anglesProfitLine.text = if (runner.isScratched) {
            context.getString(R.string.runner_item_rank_scratched)
        } else {
            runner.profitlineOdds.toString()
        }
    }


    // Outside the angles section, profit line odds are shown only for
    // USA thoroughbred tracks with the profit line feature enabled.
    private fun updateProfitLineVisibility(trackCountryId: String?, trackType: TrackType, programSection: ProgramSection) {
        if (programSection != ProgramSection.ANGLES) {
            view.profitLineOdds.visibility =
                if ((trackCountryId == "USA") &&
                    (trackType == TrackType.Thoroughbred) &&
                    FeatureToggles.SHOW_PROFITLINE_ODDS.enabled
                ) {
                    View.VISIBLE
                } else {
                    // INVISIBLE keeps the view's layout space, unlike GONE, so the row layout does
                    // not shift.
                    View.INVISIBLE
                }
        }
    }

    /**
     * Exactly one group is visible after this, which is what getActiveCheckboxes relies on.
     */
    private fun setCheckboxVisibility(modifier: BetModifier?) {
        val showInline = RunnersListState.showInLineCheckBoxes(modifier)
        view.wagerCheckboxesInline.visibility = if (showInline) View.VISIBLE else View.GONE
        view.wagerCheckboxesBlock.visibility = if (showInline) View.GONE else View.VISIBLE
    }

    /**
     * stat is the displayed value and stat1 its rank. Ranks 1 to 3 mark a stats leader; example:
     * rank 2 sets it, while rank 4 or null clears it. A null rank shows empty rank text, and a
     * scratched runner shows the scratched label in both views.
     */
    private fun formatStats(
        runner: Runner,
        stat: Int?,
        stat1: Int?,
        view: RunnerStatView,
        runnerStatRank: TextView,
    ) {
        view.text = if (runner.isScratched) {
            view.context.getString(R.string.runner_item_rank_scratched)
        } else {
            stat.toString()
        }

        view.statsLeader = stat1 in 1..3

        runnerStatRank.text = if (runner.isScratched) {
            runnerStatRank.context.getString(R.string.runner_item_rank_scratched)
        } else {
            stat1?.let { DecimalParser.format(it) } ?: String.getEmpty()
        }
    }

    private fun formatRunStyleData(runner: Runner) {
        val runStyle = runner.stats?.priorRunStyle
        // Run style falls back to a dash when the runner lacks stats data or has no stats at all.
        val runStyleTxt = if (!runner.hasStatsData || !runner.hasAnyStats) GENERIC_EMPTY else runStyle

        val speedPoints = runner.stats?.speedPoints.toStringOrNull()
        // Speed points fall back to a dash when there are no stats or the value is null or blank.
        val speedPointsTxt = if (!runner.hasAnyStats) GENERIC_EMPTY else if (speedPoints.isNullOrBlank()) GENERIC_EMPTY else speedPoints

        runnerStatsView.run {
            runnerStat4.scratched = runner.isScratched
            runnerStat4.text = runStyleTxt

            runnerStat5.visibility = if (runner.hasAnyStats) View.VISIBLE else View.GONE
            // Without stats the fifth row is hidden, and its scratched flag and text keep their
            // earlier values.
            if (runner.hasAnyStats) {
                runnerStat5.scratched = runner.isScratched
                runnerStat5.text = speedPointsTxt
            }
        }
    }

    companion object {
        /**
         * Shown in place of a missing run style or speed points value.
         */
        private const val GENERIC_EMPTY = "-"
    }
}

/**
 * The inline group wins when both groups are visible. This returns null when neither is visible,
 * for example after setCheckBoxesState has hidden the active group.
 */
fun RunnerViewHolderBinding.getActiveCheckboxes(): CheckioBoxViewGroup? = when {
    wagerCheckboxesInline.visibility == View.VISIBLE -> wagerCheckboxesInline
    wagerCheckboxesBlock.visibility == View.VISIBLE -> wagerCheckboxesBlock
    else -> null
}

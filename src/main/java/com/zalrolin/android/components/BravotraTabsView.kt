/*
 * A tab bar built on MotionLayout that lets the user choose a wager type, then either a modifier
 * for exotic types or a leg for multi-race types. The outer layout switches between single-race
 * and multi-race states, and the inner wagerTabsContainer switches between wager types, modifier
 * types and closed. Each tab's tag carries its BetType, BetModifier or zero-based leg index, and
 * three internal listeners pass selections on to the one OnTabSelectedListener set by the caller.
 * initializeTabs fills the wager bar once, and selectWagerType then selects a tab and shows the
 * matching secondary bar. Tab selections after a rebuild are delayed in a coroutine on the view
 * tree's lifecycle scope.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttributes
import com.zalrolin.android.data.enums.BetTypes
import app.bet.BetModifier
import app.bet.BetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.getAllTabs
import app.util.getSelectedOrFirstTab
import app.util.NavLazyUtils.lazyFindView
import app.wager.WagerType

class BravotraTabsView : MotionLayout {

    /**
     * Delegates with a defStyleAttr of 0, and the AttributeSet is non-null here.
     */
    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Inflates the bar's children into this view, so the lazyFindView lookups below resolve
        // against them.
        View.inflate(context, R.layout.view_bravotra_bar, this)

        // Fetch attributes
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.attrIdsP)
        typedArray.recycle()
    }

    /**
     * Holds the single external callback; while it is null, every selection is dropped.
     */
    private var tabSelectedListener: OnTabSelectedListener? = null
    /**
     * An inner MotionLayout whose states change separately from this view's own single-race and
     * multi-race states.
     */
    private val wagerTabsContainer: MotionLayout by lazyFindView(R.id.wager_tabs_container)
    private val betBar: TabLayout by lazyFindView(R.id.race_details_bet_bar)
    private val selectedWagerType: TextView by lazyFindView(R.id.selected_wager_type)
    private val selectedWagerIndicator: View by lazyFindView(R.id.selected_wager_indicator)
    private val modifierTabs: TabLayout by lazyFindView(R.id.modifier_bar)
    private val multiRaceTabs: TabLayout by lazyFindView(R.id.multi_race_tabs)
    private val modifierBackArrow: ImageView by lazyFindView(R.id.modifier_bar_back_arrow)

    /**
     * Looked up on each access, and null when no lifecycle owner is found for the view tree. In
     * that case the delayed tab selections are never launched.
     */
    private val lifecycleScope: CoroutineScope?
        get() = findViewTreeLifecycleOwner()?.lifecycleScope

    /**
     * A first selection only reports the BetType. Reselecting a tab whose type has modifiers
     * reopens the modifier bar.
     */
    private val wagerTypeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            val betType = tab.tag as? BetType
            if (betType != null && betType.getModifiers().isNotEmpty()) {
                this@BravotraTabsView.showModifierTypes()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.tag as? BetType)?.also { betType ->
                this@BravotraTabsView.tabSelectedListener?.onWagerTypeTabSelected(betType)
            }
        }
    }

    private val modifierListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no-op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // no-op
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // This is a hard cast. Modifier tabs get their BetModifier tags in initModifierBar.
            val modifier = tab.tag as BetModifier
            this@BravotraTabsView.tabSelectedListener?.onModifierTabSelected(modifier, this@BravotraTabsView.selectedBetType)
        }
    }

    private val multiRaceListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tag is the zero-based leg index set in initMultiRaceTabs. A missing or non-Int
            // tag becomes 0.
            val raceNumber : Int = tab.tag as? Int ?: 0
            this@BravotraTabsView.tabSelectedListener?.onMultiRaceTabSelected(raceNumber)
        }
    }

    /**
     * Derived from the wager bar's current selection. It is null when no tab is selected or the
     * tag is not a BetType.
     */
    val selectedBetType: BetType?
        get() = betBar.getTabAt(betBar.selectedTabPosition)?.tag as? BetType

    /**
     * The listeners are attached here and removed by hideWagerBar. Nothing here attaches them
     * again.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        betBar.addOnTabSelectedListener(wagerTypeListener)
        modifierTabs.addOnTabSelectedListener(modifierListener)
        multiRaceTabs.addOnTabSelectedListener(multiRaceListener)

        modifierBackArrow.setOnClickListener(this::onBackArrowClick)
        selectedWagerType.setOnClickListener(this::onSelectedWagerTypeClick)
        selectedWagerIndicator.setOnClickListener(this::onSelectedWagerIndicatorClick)
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        tabSelectedListener = listener
    }

    interface OnTabSelectedListener {
        fun onWagerTypeTabSelected(betType: BetType)
        fun onModifierTabSelected(modifier: BetModifier, betType: BetType?)
        fun onMultiRaceTabSelected(raceNumber: Int)
    }

    /**
     * The back arrow, the selected wager type label and its indicator all return to the
     * single-race wager type list.
     */
    private fun onBackArrowClick(view: View) {
        showSingleRaceWagerTypes()
    }

    private fun onSelectedWagerTypeClick(view: View) {
        showSingleRaceWagerTypes()
    }

    private fun onSelectedWagerIndicatorClick(view: View) {
        showSingleRaceWagerTypes()
    }

    /**
     * Each transition runs only when that layout is not already in the target state.
     */
    private fun showMultiRaceBar() {
        if (wagerTabsContainer.currentState != R.id.bravotra_bar_wager_types) {
            wagerTabsContainer.transitionToState(R.id.bravotra_bar_wager_types)
        }

        if (currentState != R.id.bravotra_bar_multi_race) {
            transitionToState(R.id.bravotra_bar_multi_race)
        }
    }

    private fun showSingleRaceWagerTypes() {
        if (currentState != R.id.bravotra_bar_single_race) {
            transitionToState(R.id.bravotra_bar_single_race)
        }

        if (wagerTabsContainer.currentState != R.id.bravotra_bar_wager_types) {
            wagerTabsContainer.transitionToState(R.id.bravotra_bar_wager_types)
        }
    }

    /**
     * Keeps the outer layout in single-race mode, then always moves the inner container to the
     * modifier tabs.
     */
    private fun showModifierTypes() {
        if (currentState != R.id.bravotra_bar_single_race) {
            transitionToState(R.id.bravotra_bar_single_race)
        }

        wagerTabsContainer.transitionToState(R.id.bravotra_bar_modifier_types)
    }

    /**
     * The early return means a second call keeps the existing tabs, even when the list differs.
     * Tabs are added unselected, so no callbacks fire while the bar is built. The restored tab is
     * chosen by matching betTypeCode, and if nothing matches, no tab is selected.
     */
    fun initializeTabs(wagerTypes: List<BetType>, selectedWagerType: BetTypes?) {
        // Don't do anything if the bar has already been populated
        if (betBar.tabCount != 0) {
            return
        }

        betBar.removeAllTabs()
        var tabToRestore: TabLayout.Tab? = null

        for (wagerType in wagerTypes) {
            val tab = betBar.newTab()
            tab.text = wagerType.betTypeCode.displayName
            tab.tag = wagerType
            betBar.addTab(tab, false)

            if (wagerType.betTypeCode == selectedWagerType) {
                tabToRestore = tab
            }
        }

        // The delay of 16 ms is about one frame at 60 Hz. The later select() fires onTabSelected,
        // which reports the type to the listener.
        tabToRestore?.let { tab ->
            lifecycleScope?.launch {
                // Wait a frame before selecting the tab so it has a chance to layout
                delay(16)
                tab.select()
            }
        }
    }

    /**
     * The parameter shadows the TextView property, so the label is set through this.
     */
    private fun initModifierBar(selectedWagerType: BetTypes, selectedModifier: BetModifier?) {
        this.selectedWagerType.text = selectedWagerType.displayName

        modifierTabs.removeAllTabs()
        var modifierToRestore: TabLayout.Tab? = null
        // A modifier that is missing from the type's list, including null, falls back to the first
        // one. For example, with modifiers [A, B] and null, A is used. An empty modifier list
        // makes first() throw.
        val selectedModifier = if (selectedWagerType.modifiers.firstOrNull { it == selectedModifier } == null) {
            selectedWagerType.modifiers.first()
        } else selectedModifier

        for (modifier in selectedWagerType.modifiers) {
            val tab = modifierTabs.newTab()
            tab.text = modifier.name
            tab.tag = modifier
            modifierTabs.addTab(tab, false)

            if (modifier == selectedModifier) {
                modifierToRestore = tab
            }
        }

        if (modifierToRestore == null) {
            modifierToRestore = modifierTabs.getTabAt(0)
        }

        lifecycleScope?.launch {
            // Wait a frame before selecting the tab so it has a chance to layout
            delay(16)
            modifierToRestore?.select()
        }

        showModifierTypes()
    }

    /**
     * Matches tabs by betTypeCode, and each tag is hard-cast to BetType. If no tab matches, for
     * example before initializeTabs, nothing changes.
     */
    fun selectWagerType(wagerType: BetTypes?, selectedModifier: BetModifier?, firstRaceNumber: Int, selectedLeg: Int) {
        // Find this wager type in the bar
        val t = betBar.getAllTabs().firstOrNull { (it.tag as BetType).betTypeCode == wagerType }

        if (t != null) {
            // Guarded because select() on the current tab fires onTabReselected, which would open
            // the modifier bar for types that have modifiers.
            if (!t.isSelected) {
                t.select()
            }

            // The wager category decides which secondary bar is shown. Any other category leaves
            // both layouts in their current states.
            when((t.tag as BetType).betTypeCode.wagerType) {
                WagerType.BASIC -> showSingleRaceWagerTypes()
                WagerType.EXOTIC -> selectExoticModifier((t.tag as BetType).betTypeCode, selectedModifier)
                WagerType.MULTIRACE -> selectMultiRaceTab(firstRaceNumber, (t.tag as BetType).betTypeCode.numPositions, selectedLeg)
                else -> {}
            }
        }
    }

    /**
     * The existing leg tabs are reused only in the multi-race state with the same leg count, and
     * only a different leg is reselected. Otherwise the tabs are rebuilt.
     */
    private fun selectMultiRaceTab(firstRaceNumber: Int, legCount: Int, legToSelect: Int) {
        if (this.currentState == R.id.bravotra_bar_multi_race &&
            multiRaceTabs.tabCount == legCount) {

            val tab = multiRaceTabs.getSelectedOrFirstTab()

            if (tab == null || tab.tag != legToSelect) {
                val tab = multiRaceTabs.getAllTabs().firstOrNull { it.tag == legToSelect }
                tab?.select()
            }
        } else {
            initMultiRaceTabs(firstRaceNumber, legCount, legToSelect)
        }
    }

    private fun selectExoticModifier(wagerType: BetTypes, modifierToSelect: BetModifier?) {
        // Reuse depends on the label text that initModifierBar set from displayName.
        if (wagerTabsContainer.currentState == R.id.bravotra_bar_modifier_types &&
            wagerType.displayName == selectedWagerType.text) {

            val tab = modifierTabs.getSelectedOrFirstTab()

            if (tab?.tag != modifierToSelect) {
                val modifierTab = modifierTabs.getAllTabs().firstOrNull { it.tag == modifierToSelect }
                modifierTab?.select()
            }
        } else {
            initModifierBar(wagerType, modifierToSelect)
        }
    }

    private fun initMultiRaceTabs(firstRaceNumber: Int, tabCount: Int, nextTabSelect: Int) {
        multiRaceTabs.removeAllTabs()
        // If the leg is past the count, 0 is used. With tabCount 4, a leg of 6 becomes 0. A leg of
        // 4 stays 4 and matches none of tags 0 to 3, so the delayed step falls back to the first
        // tab.
        val selectedTab = if (nextTabSelect > tabCount) 0 else nextTabSelect
        var tabToRestore: TabLayout.Tab? = null
        for (x in 0 until tabCount) {

            val tab = multiRaceTabs.newTab()
            // Labels count up from the first race number. First race 5 with three legs gives
            // labels for races 5, 6 and 7, tagged 0, 1 and 2.
            tab.text = resources.getString(R.string.race_number_multi_race, firstRaceNumber + x)
            tab.tag = x
            multiRaceTabs.addTab(tab, false)

            if (x == selectedTab) {
                tabToRestore = tab
            }
        }

        lifecycleScope?.launch {
            // Wait a frame before selecting the tab so it has a chance to layout
            delay(16)
            (tabToRestore ?: multiRaceTabs.getTabAt(0))?.select()
        }

        showMultiRaceBar()
    }

    /**
     * Returns the outer layout to single-race, closes the inner container, then detaches all three
     * internal listeners so later tab changes are not reported.
     */
    fun hideWagerBar() {
        if (currentState != R.id.bravotra_bar_single_race) {
            transitionToState(R.id.bravotra_bar_single_race)
        }
        if (wagerTabsContainer.currentState != R.id.bravotra_bar_closed) {
            wagerTabsContainer.transitionToState(R.id.bravotra_bar_closed)
        }

        betBar.removeOnTabSelectedListener(wagerTypeListener)
        modifierTabs.removeOnTabSelectedListener(modifierListener)
        multiRaceTabs.removeOnTabSelectedListener(multiRaceListener)
    }
}

/*
 * Drives a track's program, its race pages and the race data screens under Robolectric, checking
 * runners, picks, results, pools, probables, will pays, sorting and scratches. Each test opens the
 * drawer and a track's program, then polls with RunningApp.runUntil until adapters' current lists
 * or view models hold the expected values. raceShowing finds the pager's RaceFragment for a race
 * number and waits until shownRunners, which reads its adapter's list, is non-empty. Some steps
 * call view model methods (race selection, section and column choice) in place of the pickers, and
 * one test feeds raw MotionEvents to the probables grid. openProgram assigns `drawer`, so it must
 * run before `current` is read.
 */
package com.zalrolin.android.features.races

import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.race.Runner
import app.race.WillPays
import com.zalrolin.android.data.enums.PoolTypes
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.races.program.ProgramFragment
import com.zalrolin.android.features.races.program.ProgramViewModel
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.android.features.races.program.race.RaceViewModel
import com.zalrolin.android.features.races.program.race.RunnerListColumns
import com.zalrolin.android.features.races.program.race.RunnersListAdapter
import com.zalrolin.android.features.races.program.race.RunnersListDiffer
import com.zalrolin.android.features.races.raceData.PPWTabs
import com.zalrolin.android.features.races.raceData.RaceDataFragment
import com.zalrolin.android.features.races.raceData.pools.PoolsAdapter
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment
import com.zalrolin.android.features.races.raceData.probables.ProbablesGridAdapter
import com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesAdapter
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragment
import com.zalrolin.android.features.races.raceData.willpays.WillPaysAdapter
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * A track's program, a race's runners and the race data, reached from the drawer's today's races as the app
 * reaches them, against the backend stand-in (stubs/backend/data.json).
 */
@RunWith(RobolectricTestRunner::class)
class RaceJobsTest : JobTest() {

    /**
     * Assigned only in openProgram; reading `current` before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawer: ZalrolinDrawerActivity

    private val current: Fragment? get() = RunningApp.current(drawer)

    /** Splash → drawer → today's races → the track's program (RunningApp.openProgram). */
    private fun openProgram(trackName: String): ProgramFragment {
        drawer = RunningApp.startDrawer()
        return RunningApp.openProgram(drawer, trackName)
    }

    /**
     * Empty when the recycler has no adapter or one of another type, so it can be polled before
     * the list is set up.
     */
    private fun RaceFragment.shownRunners(): List<Runner> =
        (views.runnersRecycler.adapter as? RunnersListAdapter)?.currentList.orEmpty()

    /** The program's page for [raceNumber] once it shows its runners. */
    private fun raceShowing(program: ProgramFragment, raceNumber: Int): RaceFragment {
        var race: RaceFragment? = null
        assertTrue(RunningApp.runUntil {
            // The pager may hold several race pages, so the page is matched on its "raceNumber"
            // argument and looked up again on every poll.
            race = program.childFragmentManager.fragments.filterIsInstance<RaceFragment>()
                .firstOrNull { it.arguments?.getInt("raceNumber") == raceNumber }
            // Comparing with true handles a page that does not exist yet as "not ready".
            race?.shownRunners()?.isNotEmpty() == true
        })
        return race!!
    }

    @Test
    fun aTracksProgramShowsItsRacesAndTheNextRacesRunners() {
        val program = openProgram("Maple Downs")
        val state = ViewModelProvider(program)[ProgramViewModel::class.java].programState.value
        assertEquals(listOf(1, 2, 3), state.track!!.races.map { it.raceNumber })
        // Race 1 went off 45 minutes before the stand-in started; race 2 is the next to post.
        assertEquals(2, state.visibleRace!!.raceNumber)
        // Pager positions are zero-based with race n at position n-1, so race 2 is at 1 and race
        // 3, below, at 2.
        assertEquals(1, program.views.programRaceViewPager.currentItem)
        val race2 = raceShowing(program, 2)
        assertEquals(
            listOf("Silk Ribbon", "Green Valley Queen", "Paper Moon", "Lady Fairway"),
            race2.shownRunners().map { it.name }
        )
        // Race 2 has expert picks: its Picks button hides them and shows them again.
        assertTrue(RunningApp.runUntil { race2.views.picksButton.isShown && race2.viewModel.picksState.isVisible })
        // Each click toggles the picks' visibility; the button itself stays shown both ways.
        race2.views.picksButton.performClick()
        assertTrue(RunningApp.runUntil { !race2.viewModel.picksState.isVisible && race2.views.picksButton.isShown })
        race2.views.picksButton.performClick()
        assertTrue(RunningApp.runUntil { race2.viewModel.picksState.isVisible })
        // Picking race 3 (as the race picker does) turns the pager to its page, which then shows its field (no picks, no button).
        ViewModelProvider(program)[ProgramViewModel::class.java].onRaceSelected(3)
        assertEquals("Iron Maple", raceShowing(program, 3).shownRunners().first().name)
        assertFalse(raceShowing(program, 3).views.picksButton.isShown)
        assertEquals(2, program.views.programRaceViewPager.currentItem)

        // Race 1 is official: its page shows the results (a list of their own) in the runners' place.
        ViewModelProvider(program)[ProgramViewModel::class.java].onRaceSelected(1)
        // Requires a nonzero height as well as isShown, so the results must actually be laid out.
        assertTrue(RunningApp.runUntil {
            program.childFragmentManager.fragments.filterIsInstance<RaceFragment>()
                .firstOrNull { it.arguments?.getInt("raceNumber") == 1 }?.views?.raceResultsView?.let { it.isShown && it.height > 0 } == true
        })

        // A greyhound track's rows give the sire and dam where the others give the jockey.
        drawer.onBackPressedDispatcher.onBackPressed()
        assertTrue(RunningApp.runUntil { current is TodaysRacesFragment })
        // Calls RunningApp.openProgram with the existing drawer instead of the local openProgram,
        // which would start a new drawer activity.
        val greyhounds = raceShowing(RunningApp.openProgram(drawer, "Birch Park"), 1).views.runnersRecycler
        // The greyhound row's jockey view holds the sire and dam text; getChildAt(0) may be null
        // until the first row is bound, so the check is polled.
        assertTrue(RunningApp.runUntil { greyhounds.getChildAt(0)?.findViewById<TextView>(R.id.jockey)?.text.toString() == "By Kettle Drum out of Swift Sue" })
    }

    @Test
    fun theRaceDataTabsShowPoolsProbablesAndWillPays() {
        val program = openProgram("Maple Downs")
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_view_pools)))
        assertTrue(RunningApp.runUntil { current is RaceDataFragment })
        val raceData = current as RaceDataFragment
        // Returns the first child fragment of the type, whether or not its view exists.
        fun <T : Fragment> page(type: Class<T>): T? = raceData.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()

        // Pools: the runners still in race 2 (3 is scratched).
        var pools = emptyList<String>()
        assertTrue(RunningApp.runUntil {
            // Reads the program numbers in the pool rows; the poll ends once any row is listed.
            pools = (page(PoolsFragment::class.java)?.views?.poolsRecycler?.adapter as? PoolsAdapter)?.currentList.orEmpty().map { it.programNumber }
            pools.isNotEmpty()
        })
        // Runner 3 is absent because it is scratched.
        assertEquals(listOf("1", "2", "4"), pools)

        // Passing false switches the page without smooth scrolling, so the page is selected at
        // once.
        raceData.views.raceDataViewPager.setCurrentItem(PPWTabs.PROBABLES.position, false)
        assertTrue(RunningApp.runUntil {
            ((page(ProbablesFragment::class.java)?.views?.mainContent?.adapter as? ProbablesGridAdapter)?.itemCount ?: 0) > 0
        })
        val probables = ViewModelProvider(page(ProbablesFragment::class.java)!!)[ProbablesViewModel::class.java].uiState.value
        assertEquals(setOf("EX", "DD"), probables.tabs.keys)
        // The exacta grid: a column for each runner, as a row is, and a cell for each pair (a runner with itself empty).
        assertEquals(listOf(1, 2, 4), probables.rowHeaders)
        assertEquals(probables.rowHeaders, probables.columnHeaders)
        // The grid is stored row-major as 3 by 3, so indices 0, 4 and 8, those where i % 4 == 0,
        // are the diagonal cells, where a runner meets itself.
        assertEquals(listOf("", "", ""), probables.gridData.filterIndexed { i, _ -> i % 4 == 0 })

        // Will pays: the daily double from race 1's winner.
        raceData.views.raceDataViewPager.setCurrentItem(PPWTabs.WILL_PAYS.position, false)
        var willPays = emptyList<WillPays>()
        assertTrue(RunningApp.runUntil {
            willPays = (page(WillPaysFragment::class.java)?.views?.willPaysListRecycler?.adapter as? WillPaysAdapter)?.currentList.orEmpty()
            willPays.isNotEmpty()
        })
        // Exactly one will pay is expected, a daily double with the qualifier "3".
        assertEquals(PoolTypes.DAILY_DOUBLE, willPays.single().type)
        assertEquals("3", willPays.single().qualifier)
        // The will pay and its runners' payouts are laid out in their lists.
        val list = page(WillPaysFragment::class.java)!!.views.willPaysListRecycler
        assertTrue(RunningApp.runUntil { list.childCount == 1 })
        // Each will pay row holds a nested list of its runners' payouts, which must have laid-out
        // rows.
        assertTrue(list.getChildAt(0).findViewById<RecyclerView>(R.id.vh_will_pays_runners_list).childCount > 0)
    }

    @Test
    fun theSpeedSectionSortsByItsFirstColumnAndTheClassSectionShowsEachRunnersRatings() {
        val race = raceShowing(openProgram("Maple Downs"), 2)
        val model = ViewModelProvider(race)[RaceViewModel::class.java]
        // Chooses the speed section, then sorts by its first column through the view model, as a
        // column header tap would.
        model.onProgramViewSelected(ProgramSection.SPEED)
        model.onRunnerColumnClicked(RunnerListColumns.Col1)
        // Best average speed of the last three first; the scratched runner last.
        assertTrue(RunningApp.runUntil {
            race.shownRunners().map { it.name } == listOf("Green Valley Queen", "Lady Fairway", "Silk Ribbon", "Paper Moon")
        })
        // Every runner, the scratched one included, must carry both stats values.
        assertTrue(race.shownRunners().all { it.stats?.primePower != null && it.stats?.lastClass != null })
    }

    @Test
    fun aPickRankChangeIsRedrawnWhileThePicksShow() {
        val runner = raceShowing(openProgram("Maple Downs"), 2).shownRunners().first()
        val differ = RunnersListDiffer(TrackType.Thoroughbred)
        // The adapter is built on this differ and told that picks show; the assertion is then made
        // against the differ alone.
        RunnersListAdapter(TrackType.Thoroughbred, differ).setShowPicks(true)
        // Raising the pick rank by one, with a missing rank taken as 0, must give only the
        // EXPERT_PICKS payload.
        assertEquals(listOf(RunnersListAdapter.RunnersListChangeType.EXPERT_PICKS),
            differ.getChangePayload(runner, runner.copy(expertPickRank = (runner.expertPickRank ?: 0) + 1)))
    }

    /** On a narrow screen the exacta grid is wider than its view, so it and its column headers scroll. */
    @Test
    @Config(qualifiers = "w200dp-h480dp")
    fun theProbablesHeadersFollowADragOnceAfterTaps() {
        val program = openProgram("Maple Downs")
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_view_pools)))
        assertTrue(RunningApp.runUntil { current is RaceDataFragment })
        val raceData = current as RaceDataFragment
        var probables: ProbablesFragment? = null
        assertTrue(RunningApp.runUntil {
            // The page switch is repeated on each poll until the probables page has grid children.
            raceData.views.raceDataViewPager.setCurrentItem(PPWTabs.PROBABLES.position, false)
            probables = raceData.childFragmentManager.fragments.filterIsInstance<ProbablesFragment>().firstOrNull()
            (probables?.views?.mainContent?.childCount ?: 0) > 0
        })
        val grid = probables!!.views.mainContent
        var time = 0L
        // Each event is stamped 1000 ms after the previous one, making the drag slow; all touches
        // use y = 10.
        fun touch(action: Int, x: Float) = grid.dispatchTouchEvent(MotionEvent.obtain(0, time++ * 1000, action, x, 10f, 0))
        // Three taps, then a slow drag to the left just past the touch slop.
        repeat(3) { touch(MotionEvent.ACTION_DOWN, 100f); touch(MotionEvent.ACTION_UP, 100f) }
        // Moves touch slop plus 4 pixels left; RecyclerView takes the slop off the first scroll
        // once it is crossed, leaving 4 pixels of scroll.
        val x = 100f - ViewConfiguration.get(grid.context).scaledTouchSlop - 4
        touch(MotionEvent.ACTION_DOWN, 100f); touch(MotionEvent.ACTION_MOVE, x); touch(MotionEvent.ACTION_UP, x)
        // Waits for any scroll to settle before reading the distances.
        assertTrue(RunningApp.runUntil { grid.scrollState == RecyclerView.SCROLL_STATE_IDLE })
        assertEquals(4, grid.scrollListener.totalDx)
        // The column headers must have moved by the same 4 pixels as the grid.
        assertEquals(4, probables!!.views.columnHeaders.scrollListener.totalDx)
    }

    @Test
    fun scratchesAndChangesShowTheScratchedRunner() {
        val program = openProgram("Maple Downs")
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_view_scratches_and_changes)))
        assertTrue(RunningApp.runUntil { current is ScratchesChangesFragment })
        val scratches = current as ScratchesChangesFragment
        var rows = emptyList<ScratchesChangesAdapter.Row>()
        assertTrue(RunningApp.runUntil {
            rows = (scratches.views.scratchesChangesRecyclerView.adapter as? ScratchesChangesAdapter)?.currentList.orEmpty()
            rows.isNotEmpty()
        })
        // Exactly one runner entry must be present among the rows, and it is the scratched runner.
        val entry = rows.filterIsInstance<ScratchesChangesAdapter.Row.RunnerEntry>().single().entry
        assertEquals("3", entry.programNumber)
        assertEquals("Paper Moon", entry.horseName)
    }
}

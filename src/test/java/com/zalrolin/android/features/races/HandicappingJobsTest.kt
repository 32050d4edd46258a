/*
 * Drives the race screens under Robolectric to check what a runner's tap opens (horse, jockey,
 * trainer, sire, dam or greyhound stats), plus race details, wager info, past-performance
 * products, expert picks, and live and replay video. Each test starts the drawer activity, opens a
 * track's program by name, then polls with RunningApp.runUntil until views, adapters or view
 * models reach the expected state, because loading and layout finish asynchronously. The shared
 * helpers find child fragments by type or pager tag, read adapters' current lists, and tap rows or
 * Compose semantics nodes as a user would. openProgram assigns `drawer`, which `current` reads, so
 * openProgram must run before `current` is used. Two tests build greyhound data directly, to check
 * its conversion and how the stats list reacts to stored rows.
 */
package com.zalrolin.android.features.races

import android.content.Intent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.PastPerformanceRace
import app.model.RunnerStatsComment
import app.race.Runner
import app.services.AppServices
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundHandicappingData
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsPastPerformance
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.races.handicapping.GreyhoundStatsFragment
import com.zalrolin.android.features.races.handicapping.HandicappingFragment
import com.zalrolin.android.features.races.handicapping.PastPerformanceDialogFragment
import com.zalrolin.android.features.races.handicapping.PastPerformanceProductsAdapter
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsFragment
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsFragment
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel
import com.zalrolin.android.features.races.handicapping.horseStats.PastPerformanceAdapter
import com.zalrolin.android.features.races.handicapping.jockeyStats.HandicappingStatsListAdapter
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerFragment
import com.zalrolin.android.features.races.picks.PicksDetailFragment
import com.zalrolin.android.features.races.program.ProgramFragment
import com.zalrolin.android.features.races.program.ProgramViewModel
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.android.features.races.program.race.RunnersListAdapter
import com.zalrolin.android.features.races.raceData.WagerInfoDialogFragment
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragment
import com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.video.PlaybackState
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.picks.PicksDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * A runner's handicapping stats, the race details, past-performance products, expert picks and video, reached from
 * a race's page as the app reaches them (RaceJobsTest: the program), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HandicappingJobsTest : JobTest() {

    @Before
    fun composeFrames() = RunningApp.composeFrames()

    /**
     * Assigned only in openProgram; reading it, even through `current`, before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawer: ZalrolinDrawerActivity

    /**
     * A getter, so every poll that reads it sees the fragment shown at that moment rather than a
     * value captured earlier.
     */
    private val current: Fragment? get() = RunningApp.current(drawer)

    /** Splash → drawer → today's races → the track's program (RunningApp.openProgram). */
    private fun openProgram(trackName: String): ProgramFragment {
        drawer = RunningApp.startDrawer()
        return RunningApp.openProgram(drawer, trackName)
    }

    /**
     * ViewModelProvider on the same fragment returns the view model the fragment uses, and
     * `.value` reads its state once, so callers get a snapshot rather than a subscription.
     */
    private fun programState(program: ProgramFragment) = ViewModelProvider(program)[ProgramViewModel::class.java].programState.value

    /** The program's page for the race it shows, once that page lists its runners. */
    private fun racePage(program: ProgramFragment): RaceFragment {
        // Throws if the program has no visible race; the number is whichever race the program
        // chose to show.
        val number = programState(program).visibleRace!!.raceNumber
        var race: RaceFragment? = null
        assertTrue(RunningApp.runUntil {
            // The pager can hold RaceFragments for neighbouring races, so the one wanted is
            // matched on its "raceNumber" argument, and the lookup is repeated on each poll
            // because the page may not exist yet.
            race = program.childFragmentManager.fragments.filterIsInstance<RaceFragment>()
                .firstOrNull { it.arguments?.getInt("raceNumber") == number }
            runners(race).isNotEmpty()
        })
        // Safe once runUntil returned true, since runners(null) is empty and could not have ended
        // the wait.
        return race!!
    }

    /**
     * Each step is null-safe, so a missing page, view, recycler or adapter, or an adapter of
     * another type, gives an empty list that polls can keep testing.
     */
    private fun runners(race: RaceFragment?): List<Runner> =
        (race?.views?.runnersRecycler?.adapter as? RunnersListAdapter)?.currentList.orEmpty()

    /** Taps the runner's row header, as a user opens its stats. */
    private fun tapRunner(race: RaceFragment, name: String) {
        // The name must be in the shown list; the position is that of its first match.
        val position = runners(race).indexOfFirst { it.name == name }
        val recycler = race.views.runnersRecycler
        // A RecyclerView only creates holders for laid-out rows, so the row is scrolled in first
        // and the wait below lasts until its holder exists.
        recycler.scrollToPosition(position)
        assertTrue(RunningApp.runUntil { recycler.findViewHolderForAdapterPosition(position) != null })
        // The click goes to the row's basic_info_container view, which is the part that opens the
        // runner's stats.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.basic_info_container).performClick()
    }

    /** A tap on the picks card's part (a clickable one, enabled) that shows [label]: a text, or an icon's description. */
    private fun tapOnPicksCard(race: RaceFragment, label: String) {
        // The card's first child hosts Compose content; as RootForTest it exposes the semantics
        // tree searched below.
        val root = race.views.syriMexCard.getChildAt(0) as RootForTest
        var found: SemanticsNode? = null
        assertTrue("no \"$label\" to tap on the picks card", RunningApp.runUntil {
            // Forces any pending measure and layout so each search sees the latest composition.
            root.measureAndLayoutForTest()
            // With merging on, a clickable node carries its children's text and descriptions, so a
            // button can be matched by the label drawn inside it.
            found = root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                // A match must have a click action and no Disabled flag, and either a text exactly
                // equal to the label or a content description list containing it.
                SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config &&
                    (it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == label } ||
                        label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            }
            found != null
        })
        // Invokes the node's click action directly instead of sending touch events.
        found!!.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * ViewPager2 can keep fragments whose views are not created or were destroyed, so only a page
     * with a live view counts; the first of the type wins.
     */
    private inline fun <reified T : Fragment> page(parent: Fragment): T? =
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /**
     * Zero when the list or its adapter is absent, so it can be polled before the list exists.
     */
    private fun count(list: RecyclerView?): Int = list?.adapter?.itemCount ?: 0

    /**
     * Polls until the finder returns non-null and keeps that value, so `found!!` cannot fail after
     * the assertion passes.
     */
    private fun <T : Fragment> await(find: () -> T?): T {
        var found: T? = null
        assertTrue(RunningApp.runUntil { find()?.also { found = it } != null })
        return found!!
    }

    @Test
    fun aTappedRunnerShowsItsHorseJockeyAndDamStats() {
        val race = racePage(openProgram("Maple Downs"))
        tapRunner(race, "Green Valley Queen")
        val stats = await { current as? HandicappingFragment }
        // This thoroughbred runner's stats screen has five tabs; compare the three of the harness
        // test below.
        assertTrue(RunningApp.runUntil { stats.views.tabs.tabCount == 5 })
        assertEquals(listOf("Horse", "Jockey", "Trainer", "Sire", "Dam"), (0 until 5).map { stats.views.tabs.getTabAt(it)!!.text })

        // Horse: the runner's past race and its genealogy.
        val horse = await { page<HorseStatsFragment>(stats) }
        // Both the adapter's count and the laid-out child count are checked, because the count
        // alone can be reached before the row is drawn.
        assertTrue(RunningApp.runUntil { count(horse.views.ppRecyclerView) == 1 && horse.views.ppRecyclerView.childCount == 1 })
        assertEquals("Green Valley Queen", horse.views.runnerName.text.toString())
        assertTrue(horse.views.genealogyBreedline.text.contains("Valley King"))
        // Its workouts, on their tab.
        horse.views.ppTabs.getTabAt(1)!!.select()
        // Selecting the second tab reuses the same recycler with another adapter, which the next
        // assertion confirms.
        assertTrue(RunningApp.runUntil { horse.views.ppRecyclerView.isShown && horse.views.ppRecyclerView.childCount == 1 })
        assertTrue(horse.views.ppRecyclerView.adapter !is PastPerformanceAdapter)

        // Jockey: the jockey's stats rows.
        stats.views.pager.setCurrentItem(1, false)
        val jockey = await { page<JockeyTrainerFragment>(stats) }
        assertTrue(RunningApp.runUntil { count(jockey.views.statsList) > 0 && jockey.views.statsList.childCount > 0 })
        assertEquals("Rosa Alvarez", jockey.views.personName.text.toString())

        // Dam: her offspring stats and her genealogy (Sire and Dam are both DamSireStatsFragment pages).
        stats.views.pager.setCurrentItem(4, false)
        // FragmentStateAdapter tags its pages "f" plus the item id, the position by default, so
        // "f4" is the Dam page; a lookup by type could not tell it from the Sire page, which
        // shares its class.
        val dam = await { (stats.childFragmentManager.findFragmentByTag("f4") as? DamSireStatsFragment)?.takeIf { it.view != null } }
        assertTrue(RunningApp.runUntil { count(dam.views.offspringStatsRecyclerview) > 0 })
        // Her one foal here won its one past start.
        assertEquals("100%" to "$24,000", (dam.views.offspringStatsRecyclerview.adapter as HandicappingStatsListAdapter).currentList.first().let { it.winPercent to it.earnings })
        assertTrue(RunningApp.runUntil { dam.views.damSireStatsGenealogyBreedline.text.contains("Ivy League") })

        // Sire: his own sire, dam and dam's sire, and where he was bred.
        stats.views.pager.setCurrentItem(3, false)
        val sire = await { (stats.childFragmentManager.findFragmentByTag("f3") as? DamSireStatsFragment)?.takeIf { it.view != null } }
        // The breedline is checked in full: sire, then dam with her sire in parentheses.
        assertTrue(RunningApp.runUntil { sire.views.damSireStatsGenealogyBreedline.text.toString() == "Kingdom Come - Valley Mist (High Valley)" })
        assertTrue(sire.views.damSireStatsGenealogyDescription.text.contains("Shenandoah Stud"))
    }

    @Test
    fun aTappedGreyhoundShowsItsStats() {
        val race = racePage(openProgram("Birch Park"))
        // Whichever runner is listed first; the test relies only on its name.
        val name = runners(race).first().name
        tapRunner(race, name)
        val stats = await { current as? GreyhoundStatsFragment }
        // The fragment can appear before its data loads, so the wait is on the shown name
        // matching.
        assertTrue(RunningApp.runUntil { stats.views.runnerName.text.toString() == name })
        assertEquals("North Birch Kennel", stats.views.kennelName.text.toString())
    }

    @Test
    fun aGreyhoundPastStartWithoutADateKeepsTheOtherStarts() {
        // Builds starts that are identical except for the date, so any difference in the output
        // comes from the date alone.
        fun start(date: String) = GreyhoundStatsPastPerformance("BP", date, 3, "550", "Fast", "A", 2, 2, 1, 1, 1, "1", "30.12", "2-1", null)
        // The second start has an empty date.
        val data = GreyhoundHandicappingData("Birch Flyer", "M", null, null, null, null, null, null, listOf(start("2026-03-01"), start("")))
        val races = PastPerformanceRace.buildGreyhoundRaces(data, "BP", 1L, 2, "1")
        assertEquals(2, races.size)
        // The start with the empty date stays in the list, with its date as 0.
        assertEquals(0L, races[1].date)
        // Comments built from the same data keep both entries in the same way.
        val comments = RunnerStatsComment.fromResponse(data, "BP", 1L, 2, "1")
        assertEquals(2, comments.size)
        assertEquals(0L, comments[1].date)
    }

    @Test
    fun aGreyhoundsStartsAndCommentsStoredWhileItsStatsShowAreListed() {
        val program = openProgram("Birch Park")
        val race = racePage(program)
        val runner = runners(race).first()
        tapRunner(race, runner.name)
        val stats = await { current as? GreyhoundStatsFragment }
        // The list begins empty, so every row counted below comes from the inserts this test
        // makes.
        assertTrue(RunningApp.runUntil { stats.views.noContent.isShown })
        val event = programState(program).visibleRace!!
        fun start(date: String) = GreyhoundStatsPastPerformance("BP", date, 3, "550", "Fast", "A", 2, 2, 1, 1, 1, "1", "30.12", "2-1", null)
        val data = GreyhoundHandicappingData(runner.name, "M", null, null, null, null, null, null, listOf(start("2026-03-01"), start("2026-03-08")))
        // Built with the shown race's track and number and the runner's horseId and
        // programNumber2, so the stored rows carry the keys of the runner whose stats are open.
        val starts = PastPerformanceRace.buildGreyhoundRaces(data, event.track, runner.horseId, event.raceNumber, runner.programNumber2)
        val comments = RunnerStatsComment.fromResponse(data, event.track, runner.horseId, event.raceNumber, runner.programNumber2)
        // The app's services singleton, registered under "appServices", provides the DAOs used for
        // the inserts.
        val db = RunningApp.singleton<AppServices>("appServices")
        // Each start (Past Performances tab), then each comment (Comments tab), joins the list as it is stored.
        for (tab in 0..1) {
            stats.views.ppTabs.getTabAt(tab)!!.select()
            for (n in 1..2) {
                // Tab 0 inserts starts and tab 1 inserts comments, taking element n-1 for row n;
                // the insert runs on Dispatchers.IO inside RunningApp.onMain.
                RunningApp.onMain { withContext(Dispatchers.IO) {
                    if (tab == 0) db.performanceDao().insertItem(starts[n - 1]) else db.commentDao().insertItem(comments[n - 1])
                } }
                // After the nth insert the list must show n rows, which shows the screen follows
                // what is stored without being reloaded.
                assertTrue("tab $tab, row $n", RunningApp.runUntil { stats.views.ppRecyclerView.childCount == n })
            }
        }
    }

    @Test
    fun theProgramMenuOpensRaceDetailsAndWagerInfo() {
        val program = openProgram("Maple Downs")
        // Race 3 runs on dirt, as official race 1 did, so its track stats count one race.
        ViewModelProvider(program)[ProgramViewModel::class.java].onRaceSelected(3)
        // onOptionsItemSelected returns true only when the program handles the item.
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_view_details)))
        val details = await { current as? BrinoLixFragment }
        val state = { ViewModelProvider(details)[BrinoLixViewModel::class.java].brinoLixUIState }
        // Details load asynchronously; the state is re-read through the lambda on each poll.
        assertTrue(RunningApp.runUntil { state().sydaLixData != null })
        assertEquals(3, state().brinoLix!!.raceNumber)
        // The PP Bias tab charts the winners' shares by post: posts 1-3, 4-7 and 8 out hold every winner.
        val ppBias = state().sydaLixData!!.ppBiasStatsMeet!!
        assertEquals(1, ppBias.countRaces)
        // The values after the first must sum to 100 within a 0.5 tolerance; the first value is
        // left out of the sum.
        assertEquals(100f, ppBias.percentages.values.drop(1).sum(), 0.5f)

        // Pops the details screen so the wager-info item is selected on the program again.
        RunningApp.host(drawer).navController.popBackStack()
        val back = await { current as? ProgramFragment }
        assertTrue(back.onOptionsItemSelected(RoboMenuItem(R.id.action_wager_info)))
        // The dialog is found by its TAG and must be showing, not merely added.
        assertTrue(RunningApp.runUntil {
            (back.childFragmentManager.findFragmentByTag(WagerInfoDialogFragment.TAG) as? DialogFragment)?.dialog?.isShowing == true
        })
    }

    @Test
    fun pastPerformanceProductsListAndOpenTheSignedInUsersPdf() {
        // Signs in before opening the program, so the products and the page opened below belong to
        // a signed-in user.
        RunningApp.signIn()
        val program = openProgram("Maple Downs")
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_view_past_performances)))
        // The products dialog is added under the tag "PAST PERFORMANCES" in the program's child
        // fragment manager.
        val pps = await { program.childFragmentManager.findFragmentByTag("PAST PERFORMANCES") as? PastPerformanceDialogFragment }
        val adapter = { pps.views.ppProductsRecyclerview.adapter as PastPerformanceProductsAdapter }
        assertTrue(RunningApp.runUntil { adapter().itemCount > 0 })
        assertEquals("PP-MPD-2", adapter().currentList.first().productCode)

        // Both products show; a tap on the first opens its page.
        val list = pps.views.ppProductsRecyclerview
        // Waits for both rows to be laid out, so getChildAt(0) below is the first product's row.
        assertTrue(RunningApp.runUntil { list.childCount == 2 })
        list.getChildAt(0).performClick()
        // Returns the intent of the next started activity; the page is expected as an ACTION_VIEW
        // intent whose data carries the product code.
        val page = RunningApp.awaitStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The data string is also the assertion's message, so a failure shows the URL that was
        // opened.
        assertTrue(page.dataString!!, page.dataString!!.contains("productCode=PP-MPD-2"))
    }

    @Test
    fun expertPicksOpenFromTheRacePageWithTheirVideo() {
        RunningApp.signIn()
        val race = racePage(openProgram("Maple Downs"))
        // The card's content exists only once the picks have loaded.
        assertTrue(RunningApp.runUntil { race.viewModel.picksState.syriMex != null })
        // The card offers the expert's picks as a quick wager: a tap selects them on the runners.
        tapOnPicksCard(race, "2")
        // The selected runners are compared as a set, so the order in which they are selected is
        // not checked.
        assertTrue(RunningApp.runUntil { runners(race).filter { it.selectedIndexes.isNotEmpty() }.map { it.programNumber }.toSet() == setOf("2", "4", "1") })
        // The expert's headshot opens the bio.
        tapOnPicksCard(race, race.getString(R.string.picks_info_icon))
        assertTrue(RunningApp.runUntil {
            (race.childFragmentManager.findFragmentByTag("expert_bio_dialog") as? DialogFragment)?.dialog?.isShowing == true
        })
        // Opens the comments screen through the fragment's method rather than a tap.
        race.navToSyriMexComments()
        val picks = await { current as? PicksDetailFragment }
        val viewModel = ViewModelProvider(picks)[PicksDetailViewModel::class.java]
        assertTrue(RunningApp.runUntil { viewModel.getPicksState().syriMex != null })
        assertEquals("Dana Hollis", viewModel.getPicksState().syriMex!!.expertName)
        // Here the picks are compared as a list, so their order is checked.
        assertEquals(listOf("2", "4", "1"), viewModel.getPicksState().syriMex!!.picks.map { it.programNumber })

        // Calls the view model handler directly; the video dialog must then be showing under its
        // tag.
        viewModel.onWatchVideoClicked()
        assertTrue(RunningApp.runUntil {
            (picks.childFragmentManager.findFragmentByTag("expert_card_detail_watch_video") as? VideoDialogFragment)?.dialog?.isShowing == true
        })
    }

    @Test
    fun theSignedInUserWatchesTheRacesLiveVideo() {
        RunningApp.signIn()
        val program = openProgram("Maple Downs")
        assertTrue(program.onOptionsItemSelected(RoboMenuItem(R.id.action_toggle_video)))
        val video = { program.videoViewModel.videoState.value }
        // The URL is set and playback reaches Playing asynchronously, so both are awaited
        // together.
        assertTrue(RunningApp.runUntil { video().videoUrl != null && video().playbackState is PlaybackState.Playing })
        assertTrue(video().videoUrl!!, video().videoUrl!!.contains("/video/rcn/live/MPD"))
        // The URL in the view model must be the one loaded into the player's current media item.
        assertEquals(video().videoUrl, program.views.programVideo.player?.currentMediaItem?.localConfiguration?.uri?.toString())

        // Stream selection: an official race plays its replay, not the live stream.
        ViewModelProvider(program)[ProgramViewModel::class.java].onRaceSelected(1)
        // After race 1 is selected, the URL switches from the live stream to that race's replay.
        assertTrue(RunningApp.runUntil { video().videoUrl!!.contains("/video/rcn/replay/MPD-1") })
        assertEquals(StreamType.REPLAY, video().streamType)
    }

    @Test
    fun harnessStatsShowDriverAndTrainerTabsOnly() {
        val race = racePage(openProgram("Elm Raceway"))
        val name = runners(race).first().name
        tapRunner(race, name)
        val stats = await { current as? HandicappingFragment }
        val horse = await { page<HorseStatsFragment>(stats) }
        assertTrue(RunningApp.runUntil { horse.views.runnerName.text.toString() == name })
        // The expected tabs are read up to the actual tab count, so a harness screen with extra
        // tabs fails this equality.
        assertEquals(listOf("Horse", "Driver", "Trainer"), (0 until stats.views.tabs.tabCount).map { stats.views.tabs.getTabAt(it)!!.text })

        // Driver and trainer: their stats rows.
        for (tab in 1..2) {
            stats.views.pager.setCurrentItem(tab, false)
            // The Driver and Trainer pages are found by their "f1" and "f2" tags, and both are
            // JockeyTrainerFragment.
            val person = await { (stats.childFragmentManager.findFragmentByTag("f$tab") as? JockeyTrainerFragment)?.takeIf { it.view != null } }
            assertTrue(RunningApp.runUntil { count(person.views.statsList) > 0 })
        }
    }

    @Test
    fun aPastStartsReplayPlaysFromTheHorsesStats() {
        RunningApp.signIn()
        tapRunner(racePage(openProgram("Maple Downs")), "Green Valley Queen")
        val horse = await { (current as? HandicappingFragment)?.let { page<HorseStatsFragment>(it) } }
        // The past start's row on the horse page's PPs tab.
        val list = horse.views.ppRecyclerView
        // Waits for the past-performance adapter, not the workouts one, and for its single row to
        // be laid out.
        assertTrue(RunningApp.runUntil { list.adapter is PastPerformanceAdapter && list.childCount == 1 })
        val replay = list.getChildAt(0).findViewById<View>(R.id.pp_replay_button)
        assertEquals(View.VISIBLE, replay.visibility)
        replay.performClick()
        assertTrue(RunningApp.runUntil {
            (horse.childFragmentManager.findFragmentByTag("Replay Video") as? VideoDialogFragment)?.dialog?.isShowing == true
        })
        val video = ViewModelProvider(horse)[HorseStatsViewModel::class.java].videoActionState.value.videoData!!
        // The replay URL must contain the track code and race 7 prefix.
        assertTrue(video.streamUrl, video.streamUrl.contains("/video/rcn/replay/MPD-7-"))
    }

    @Test
    fun aReplayNeedsASignInAndARaceToLookUp() {
        val program = openProgram("Maple Downs")
        tapRunner(racePage(program), "Green Valley Queen")
        val horse = await { (current as? HandicappingFragment)?.let { page<HorseStatsFragment>(it) } }
        val viewModel = ViewModelProvider(horse)[HorseStatsViewModel::class.java]
        // Race 1 of today's card is official: its replay is on the stand-in.
        val today = programState(program).visibleRace!!.raceDate
        // Uses the visible race's date so the replay lookup is for today's card; hasReplay and
        // ppProgramNumber are set by name.
        val pp = PastPerformanceRace(5012, "MPD", 2, "2", "MPD", TrackType.Thoroughbred, today, 0, 1, "Maple Downs",
            "ALW", "6F", "D", "FT", "1", "", 2, false, hasReplay = true, ppProgramNumber = "2")

        // Signed out, the click asks for a login and starts LoginActivity instead of producing
        // video data.
        viewModel.onReplayClicked(pp, "Green Valley Queen")
        assertTrue(viewModel.launchLogin.value)
        assertEquals(LoginActivity::class.java.name, RunningApp.awaitStarted().component?.className)

        RunningApp.signIn()
        // Tells the view model the login screen closed before the same replay is clicked again
        // while signed in.
        viewModel.onLoginActivityClosed()
        viewModel.onReplayClicked(pp, "Green Valley Queen")
        assertTrue(RunningApp.runUntil { viewModel.videoActionState.value.videoData != null })
        val video = viewModel.videoActionState.value.videoData!!
        assertTrue(video.streamUrl, video.streamUrl.contains("/video/rcn/replay/MPD-1"))
        // The subtitle is the runner's name, a dash and the past start's program number.
        assertEquals("Green Valley Queen - 2", video.subTitle)

        // An empty race date cannot be looked up and sets showError at once, without waiting.
        viewModel.onReplayClicked(pp.copy(ppRaceDate = ""), "Green Valley Queen")
        assertTrue(viewModel.videoActionState.value.showError)
        // The past start's own race number is the one looked up, not today's race number.
        viewModel.onReplayErrorDismissed()
        viewModel.onReplayClicked(pp.copy(ppRaceNumber = 0), "Green Valley Queen")
        assertTrue(viewModel.videoActionState.value.showError)
    }
}

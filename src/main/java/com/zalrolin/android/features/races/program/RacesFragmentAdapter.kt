/*
 * Supplies a ViewPager2 with one RaceFragment per race, building each fragment's arguments from
 * the race at that page position. Fragments are tied to the host's child fragment manager and view
 * lifecycle, so the adapter can only be created once the host's view exists. The program section
 * goes only to the first fragment this adapter creates, and every fragment gets the shared video
 * toggle callback.
 */
package com.zalrolin.android.features.races.program

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.race.Race
import app.util.getEmpty
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.android.features.races.program.race.RaceFragmentArgs
import com.zalrolin.android.features.video.VideoDialogData

class RacesFragmentAdapter(
    private var races: List<Race>,
    host: Fragment,
    private val programSection: ProgramSection,
    private val onToggleSyriMexVideo: (VideoDialogData, () -> Unit) -> Unit
) : FragmentStateAdapter(host.childFragmentManager, host.viewLifecycleOwner.lifecycle) {

    /**
     * Set to false in the first createFragment call and never reset, so pages recreated later do
     * not receive the program section.
     */
    private var isFirstFragmentCreation = true

    override fun createFragment(position: Int): Fragment {
        val race = races[position]
        // The country falls back to String.getEmpty() when the race has none.
        var args = RaceFragmentArgs(
            trackId = race.track,
            trackKey = race.trackKey,
            raceKey = race.raceKey,
            raceDate = race.raceDate,
            trackType = race.trackType,
            raceNumber = race.raceNumber,
            raceStatus = race.raceStatus,
            isNorthAmericanThoroughbred = race.isUsaOrCanadaThoroughbred(),
            country = race.country ?: String.getEmpty()
        )

        if (isFirstFragmentCreation) {
            isFirstFragmentCreation = false
            // The copy keeps every other field as built above and only adds programSection; later
            // fragments keep RaceFragmentArgs' default for it.
            args = args.copy(
                trackId = race.track,
                trackKey = race.trackKey,
                raceKey = race.raceKey,
                raceDate = race.raceDate,
                trackType = args.trackType,
                raceNumber = args.raceNumber,
                programSection = programSection,
                raceStatus = args.raceStatus,
                isNorthAmericanThoroughbred = args.isNorthAmericanThoroughbred,
                country = args.country
            )
        }

        return RaceFragment.createInstance(
            args, onToggleSyriMexVideo
        )
    }

    override fun getItemCount(): Int {
        return races.size
    }
}

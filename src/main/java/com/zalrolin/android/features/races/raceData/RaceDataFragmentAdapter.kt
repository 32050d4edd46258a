/*
 * Supplies the child fragment for each race-data tab of a ViewPager2, with one page per PPWTabs
 * entry. It builds each page's arguments from the track, race and race key given by the host
 * fragment, and only the pools page receives the race key. Pages live in the host's child fragment
 * manager and follow its view lifecycle.
 */
package com.zalrolin.android.features.races.raceData

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment
import com.zalrolin.android.features.races.raceData.pools.PoolsFragmentArgs
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragmentArgs
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragmentArgs

class RaceDataFragmentAdapter(
    private val brisCode: String,
    private val trackType: TrackType,
    private val raceNumber: Int,
    private val raceKey: String,
    hostFragment: Fragment
) : FragmentStateAdapter(
    hostFragment.childFragmentManager,
    hostFragment.viewLifecycleOwner.lifecycle
) {
    /**
     * Matches each position against a tab's position constant, so PPWTabs decides page order; for
     * example, position 1 builds ProbablesFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        PPWTabs.POOLS.position -> PoolsFragment.newInstance(
            PoolsFragmentArgs(
                brisCode,
                raceNumber,
                raceKey,
                trackType
            )
        )

        PPWTabs.PROBABLES.position -> ProbablesFragment.newInstance(
            ProbablesFragmentArgs(
                brisCode,
                raceNumber,
                trackType
            )
        )

        PPWTabs.WILL_PAYS.position -> WillPaysFragment.newInstance(
            WillPaysFragmentArgs(
                brisCode,
                raceNumber,
                trackType
            )
        )

        else -> throw IllegalStateException("NO Fragment exists for PPW Tab with position: $position")
    }

    /**
     * An out-of-range position maps to POOLS here, while createFragment throws for it.
     */
    fun getItem(position: Int) = PPWTabs.fromOrder(position)

    /**
     * Counts one page per PPWTabs value, so a new value without a createFragment branch makes that
     * position throw.
     */
    override fun getItemCount(): Int = PPWTabs.values().count()
}

/*
 * A shared do-nothing callback, the default onTabSelected of BrinoLixBottomPanel.show, which
 * ignores the tab it receives.
 */
package brinolix

import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs

class TabSelectNoOp: (RaceDetailStatsTabs) -> Unit {
    override fun invoke(p1: RaceDetailStatsTabs) {
        //No-op
    }

    companion object {
        val instance = TabSelectNoOp()
    }
}

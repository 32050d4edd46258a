/*
 * Calls setSortOrder on the four pick lists of an angles response before attaching the angles to
 * the runners, then writes the result through the angle-runner DAO.
 */
package com.zalrolin.android.data.repositories

import app.race.Runner
import com.zalrolin.android.data.network.models.races.AnglesRaceNetworkModel
import com.zalrolin.android.data.network.models.races.setSortOrder

internal suspend fun TrackRepository.saveAngles(
    model: AnglesRaceNetworkModel,
    runners: List<Runner>
) {
    model.topThreePicks.setSortOrder()
    model.topSpeedPicks.setSortOrder()
    model.topClassPicks.setSortOrder()
    model.topPacePicks.setSortOrder()

    val runnersWithAngles = Runner.attachAngles(
        anglesResponse = model,
        runners = runners,
    )
    appDatabase.angleRunnerDao().updateAngles(runnersWithAngles)
}

package com.zalrolin.android.data.repositories

import app.race.Runner

internal suspend fun TrackRepository.saveRunnerIds(
    runners: List<Runner>,
    raceKey: String,
) {
    // Runs on the caller's context; loadRunners calls it on Dispatchers.IO.
    appDatabase.angleRunnerDao().insertAllIfNew(runners)
    // Removes stored runners of this race that are no longer in the list
    val validIds = runners.map { it.runnerId }
    appDatabase.angleRunnerDao().deleteMissing(raceKey = raceKey, validIds = validIds)
}

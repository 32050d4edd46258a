package app.repositories

import app.data.remote.NetworkBoundResourceLoader
import app.data.remote.RacingApi
import app.model.DriverEntry
import app.model.DriverStats
import app.model.StatsType
import app.services.AppServices
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse
import kotlinx.coroutines.CoroutineDispatcher

class HandicappingRepository(
    private val cdiApi: RacingApi,
    private val db: AppServices
) {

    private inner class DriverStatsLoader(
        private val driverId: String,
        private val track: String,
        private val race: Int,
        private val duration: String,
        private val raceDate: String,
        ioDispatcher: CoroutineDispatcher
    ) : NetworkBoundResourceLoader<DriverStats, HarnessDriverStatsResponse>(ioDispatcher) {

        /**
         * A network failure returns null, and saveApiResult then writes nothing.
         */
        override suspend fun fetchApiData(): HarnessDriverStatsResponse? {
            try {
                val response = cdiApi.getHarnessDriverStats(track, race, duration, raceDate)

                return response
            } catch (exception: CdiNetworkException) {
                // a failed request yields no data
            }

            return null
        }

        override suspend fun loadFromDb(): DriverStats? {
            return db.raceResultDao().findResultSummary(driverId, track, race, duration, raceDate)
        }

        override suspend fun saveApiResult(response: HarnessDriverStatsResponse?) {
            if(response != null) {
                val stats = DriverStats.fromResponse(response, driverId, raceDate, track, race, duration)

                // Key and all entries come from the same summaryStats list and differ only in
                // StatsType. A missing list yields no entries.
                val keyStats = DriverEntry.fromDriverStats(
                    statsList = response.summaryStats.orEmpty(),
                    track = track,
                    type = StatsType.KEY,
                    raceNumber = race,
                    duration = duration,
                    driverId = stats.name
                )

                val allStats = DriverEntry.fromDriverStats(
                    statsList = response.summaryStats.orEmpty(),
                    track = track,
                    type = StatsType.ALL,
                    raceNumber = race,
                    duration = duration,
                    driverId = stats.name
                )

                val comboStats = DriverEntry.fromDriverStats(
                    statsList = response.comboStats.orEmpty(),
                    track = track,
                    type = StatsType.COMBO,
                    raceNumber = race,
                    duration = duration,
                    driverId = stats.name
                )

                saveDriverStats(stats, keyStats, allStats, comboStats, raceDate)
            }
        }

        /**
         * The network is hit only when no summary is stored for this driver, track, race, duration
         * and date.
         */
        override fun shouldFetch(data: DriverStats?): Boolean {
            return data == null
        }

        private suspend fun saveDriverStats(driverStats: DriverStats, keyStats: List<DriverEntry>, allStats: List<DriverEntry>, comboStats: List<DriverEntry>, raceDate: String) {
            // This clears every result stored for raceDate, not only this driver's. It runs before
            // insertIfNew so a stale row for the same key does not block the new one.
            db.raceResultDao().deleteResults(raceDate)
            db.raceResultDao().insertIfNew(driverStats)

            db.statsDao().insertAllIfNew(keyStats)

            db.statsDao().insertAllIfNew(allStats)

            db.statsDao().insertAllIfNew(comboStats)
        }
    }
}

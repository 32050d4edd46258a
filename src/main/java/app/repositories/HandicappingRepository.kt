/*
 * Serves handicapping statistics for one runner in one race: dam and sire breeding data, jockey,
 * trainer, driver and trainer-jockey combo figures, and per-runner stats for each track type. Each
 * suspend getter builds a NetworkBoundResourceLoader. Its loadFromDb reads a cached row, and its
 * shouldFetch asks for the network only when that read finds nothing. Its saveNetworkResult maps
 * the response into model rows and writes them through a private save helper. A
 * CdiNetworkException becomes a null response, which saves nothing. The plain getters return DAO
 * Flows over the rows those saves write.
 */
package app.repositories

import analytics.EventManager
import app.data.remote.NetworkBoundResourceLoader
import app.data.remote.RacingApi
import app.model.DamSireStats
import app.model.HandicappingStat
import app.model.HandicappingRecord
import app.model.HandicappingStats
import app.model.PastPerformanceRace
import app.model.RunnerStats
import app.model.RunnerStatsComment
import app.model.StatsEntry
import app.model.StatsType
import app.model.Workout
import app.services.AppServices
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.model.StatsEntry.DriverEntry
import app.model.HandicappingStats.DriverStats
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse

/**
 * ioDispatcher is handed to every NetworkBoundResourceLoader built here; db supplies every DAO
 * read and written.
 */
class HandicappingRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val db: AppServices,
    private val cdiApi: RacingApi,
    private val eventManager: EventManager
) {

    /**
     * The cache is keyed by horseId, HandicappingType.DAM and raceDate. brisCode, raceNumber and
     * pgmNumber only tag the start and offspring rows built from the response.
     */
    suspend fun getDamDetails(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ): HandicappingRecord? {
        val loader =
            object : NetworkBoundResourceLoader<HandicappingRecord?, DamStatsResponse?>(ioDispatcher) {

                override suspend fun fetchFromNetwork(): DamStatsResponse? {
                    return try {
                        cdiApi.getDamStats(horseId)
                    } catch (e: CdiNetworkException) {
                        null
                    }
                }

                override suspend fun loadFromDb(): HandicappingRecord? {
                    return db.breedingDao().getOverride(horseId, HandicappingType.DAM, raceDate)
                }

                override suspend fun saveNetworkResult(damStats: DamStatsResponse?) {
                    // A null response, as after a failed request, writes nothing, so the next call
                    // finds no record and fetches again.
                    damStats?.let {
                        // One response yields four parts: the summary record, per-type stats keyed
                        // by horseId, and start and offspring rows tagged with the race key.
                        // saveDamSireStats saves all four together.
                        val handicapping = HandicappingRecord.fromDamStats(horseId, it, raceDate)

                        val records = HandicappingStat.buildDamStats(it, horseId)

                        val starts = DamSireStats.DamSireStart.fromDam(
                            it,
                            horseId,
                            brisCode,
                            raceNumber,
                            pgmNumber
                        )

                        val offspring = StatsEntry.OffspringEntry.fromDamStats(
                            it,
                            horseId,
                            brisCode,
                            raceNumber,
                            pgmNumber
                        )

                        saveDamSireStats(
                            handicapping,
                            records,
                            starts,
                            offspring,
                            raceDate
                        )
                    }
                }

                // A record already cached for this horse and race date is reused as is; only a
                // missing one triggers a request.
                override fun shouldFetch(data: HandicappingRecord?): Boolean {
                    return data == null
                }
            }

        return loader.loadData()
    }

    /**
     * Passes driverName, brisCode, raceNumber and pgmNumber in that order as the loader's
     * driverId, track, race and duration.
     */
    suspend fun getDriverDetails(
        driverName: String,
        brisCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ): HandicappingStats.DriverStats? {
        return DriverStatsLoader(
            driverName,
            brisCode,
            raceNumber,
            pgmNumber,
            raceDate,
            ioDispatcher
        ).loadData()
    }

    /**
     * Reads the driver entries that DriverStatsLoader stores; type selects the KEY, ALL or COMBO
     * rows.
     */
    fun getDriverStatsFlow(
        driverName: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<StatsEntry.DriverEntry>> {
        return db.driverStatsDao().getFilteredEntries(
            driverName,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * The request uses only horseId and trackCode, while the cache lookup uses the full race key
     * plus raceDate.
     */
    suspend fun getJockeyStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ): HandicappingStats.JockeyStats? {
        return object : NetworkBoundResourceLoader<HandicappingStats.JockeyStats?, JockeyStatsResponse?>(ioDispatcher) {

            override suspend fun fetchFromNetwork(): JockeyStatsResponse? {
                return try {
                    cdiApi.getJockeyStats(horseId, trackCode)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun loadFromDb(): HandicappingStats.JockeyStats? {
                return db.jockeyStatsDao().findRow(
                    horseId,
                    trackCode,
                    raceNumber,
                    pgmNumber,
                    raceDate
                )
            }

            override suspend fun saveNetworkResult(response: JockeyStatsResponse?) {
                response?.let {
                    val jockeyStats = HandicappingStats.JockeyStats.fromResponse(
                        response,
                        horseId,
                        raceDate,
                        trackCode,
                        raceNumber,
                        pgmNumber
                    )

                    // Null key or all lists become empty, so saveJockeyStats still writes the
                    // summary row with no detail rows. The same fromRows call builds both sets,
                    // which differ only by StatsType.KEY or ALL.
                    val keyRows = StatsEntry.StatsRowEntry.fromRows(
                        response.jockeyKeyStats ?: emptyList(),
                        trackCode,
                        horseId,
                        StatsType.KEY,
                        raceNumber,
                        pgmNumber
                    )

                    val allRows = StatsEntry.StatsRowEntry.fromRows(
                        response.jockeyAllStats ?: emptyList(),
                        trackCode,
                        horseId,
                        StatsType.ALL,
                        raceNumber,
                        pgmNumber
                    )

                    saveJockeyStats(
                        jockeyStats,
                        keyRows,
                        allRows,
                        raceDate
                    )
                }
            }

            override fun shouldFetch(data: HandicappingStats.JockeyStats?): Boolean {
                return data == null
            }
        }.loadData()
    }

    /**
     * Returns the rows that the jockey loader stores through statsDao, filtered by type.
     */
    fun getJockeyStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<StatsEntry.StatsRowEntry>> {
        return db.statsDao().getContenderDetails(
            horseId,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * Unlike the other readers, this suspends and returns one snapshot list of the offspring rows
     * that the dam and sire loaders write.
     */
    suspend fun getTypeStatsFlow(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        type: HandicappingType
    ): List<StatsEntry.OffspringEntry> {
        return db.breedingStatsDao().getHandicaps(
            horseId,
            trackCode,
            raceNumber,
            pgmNumber,
            type
        )
    }

    fun getBreedingStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        handicappingType: HandicappingType,
    ): Flow<List<DamSireStats>> {
        // Sire and dam records are looked up by horse id alone
        return when (handicappingType) {
            // SIRE and DAM read start rows from damSireStatsDao, which saveDamSireStats fills.
            // Every other type falls to runnerRecordDao, which holds the DamSireStartDetail rows
            // that saveHorseStats writes, filtered by the full race key.
            HandicappingType.SIRE ->
                db.damSireStatsDao().getHandicapPicks(horseId, handicappingType)

            HandicappingType.DAM ->
                db.damSireStatsDao().getHandicapPicks(horseId, handicappingType)

            else ->
                db.runnerRecordDao().observeHandicaps(
                    horseId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    handicappingType
                )
        }
    }

    /**
     * Returns the per-type stats rows that the dam and sire loaders store through statDao, keyed
     * by horseId alone.
     */
    fun getStatsFlowByType(
        horseId: Long,
        handicappingType: HandicappingType
    ): Flow<List<HandicappingStat>> {
        return db.statDao().getHandicappingEntries(
            horseId,
            handicappingType
        )
    }

    /**
     * Reads the rows stored by fetchThoroughbredComboStats, fixed to StatsType.COMBO.
     */
    fun getComboStatsFlow(
        horseId: Long,
        trainerId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
    ): Flow<List<StatsEntry.TrainerJockeyEntry>> {
        return db.trainerJockeyComboDao().getEntriesFiltered(
            horseId,
            trainerId,
            brisCode,
            raceNumber,
            programNumber,
            StatsType.COMBO
        )
    }

    /**
     * The cache lookup filters by trainerId, jockeyId and the race key but not horseId. The saved
     * rows also carry horseId, which getComboStatsFlow filters on along with trainerId.
     */
    suspend fun fetchThoroughbredComboStats(
        horseId: Long,
        trainerId: Long,
        jockeyId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ): List<StatsEntry.TrainerJockeyEntry> {

        val loader =
            object : NetworkBoundResourceLoader<List<StatsEntry.TrainerJockeyEntry>?, TrainerJockeyStatsResponse?>(ioDispatcher) {
                override suspend fun loadFromDb(): List<StatsEntry.TrainerJockeyEntry>? {
                    return db.trainerJockeyComboDao().loadEntriesFiltered(
                        trainerId,
                        jockeyId,
                        trackCode,
                        raceNumber,
                        pgmNumber,
                        StatsType.COMBO
                    )
                }

                override suspend fun fetchFromNetwork(): TrainerJockeyStatsResponse? {
                    return try {
                        // The API takes jockeyId before trainerId.
                        cdiApi.getTrainerJockeyStats(
                            jockeyId,
                            trainerId,
                            trackCode,
                            raceDate
                        )
                    } catch (e: CdiNetworkException) {
                        null
                    }
                }

                override suspend fun saveNetworkResult(stats: TrainerJockeyStatsResponse?) {
                    stats?.let {
                        val entries = StatsEntry.TrainerJockeyEntry.fromResponse(
                            it,
                            horseId,
                            trackCode,
                            trainerId,
                            jockeyId,
                            raceNumber,
                            pgmNumber
                        )
                        db.trainerJockeyComboDao().insertAllIfNew(entries)
                    }
                }

                override fun shouldFetch(data: List<StatsEntry.TrainerJockeyEntry>?): Boolean {
                    // Unlike the single-record loaders, an empty cached list also triggers a
                    // fetch, so a combo with no stored rows is requested again on every call.
                    return data.isNullOrEmpty()
                }

            }
        // If loadData yields null, the caller gets an empty list instead.
        return loader.loadData() ?: emptyList()
    }

    /**
     * Follows getDamDetails with HandicappingType.SIRE, but saves only when the response carries a
     * sireSummary.
     */
    suspend fun getSireDetails(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String,
    ): HandicappingRecord? {

        val loader = object : NetworkBoundResourceLoader<HandicappingRecord?, SireStatsResponse?>(
            ioDispatcher
        ) {

            override suspend fun loadFromDb(): HandicappingRecord? {
                return db.breedingDao().getOverride(horseId, HandicappingType.SIRE, raceDate)
            }

            override suspend fun fetchFromNetwork(): SireStatsResponse? {
                return try {
                    cdiApi.getSireStats(horseId)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveNetworkResult(sire: SireStatsResponse?) {
                sire?.let {
                    // Without sireSummary nothing is stored, so the next call finds no record and
                    // requests again.
                    sire.sireSummary?.let {
                        val sireInfo = HandicappingRecord.fromSireStats(horseId, sire, raceDate)

                        val records = HandicappingStat.buildSireStats(sire, horseId)

                        val starts = DamSireStats.DamSireStart.fromSire(
                            sire,
                            horseId,
                            brisCode,
                            raceNumber,
                            pgmNumber
                        )

                        val offspring = StatsEntry.OffspringEntry.fromSireStats(
                            sire,
                            horseId,
                            brisCode,
                            raceNumber,
                            pgmNumber
                        )
                        saveDamSireStats(
                            sireInfo,
                            records,
                            starts,
                            offspring,
                            raceDate
                        )
                    }
                }
            }

            override fun shouldFetch(data: HandicappingRecord?): Boolean {
                return data == null
            }

        }

        return loader.loadData()
    }

    /**
     * Reads trainer summary rows written by both trainer loaders, including the harness COMBO
     * rows, filtered by type.
     */
    fun getTrainerStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<StatsEntry.TrainerSummaryEntry>> {
        return db.trainerSummaryStatsDao().getSelections(
            horseId,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * Reads Workout rows. Only the thoroughbred runner loader stores any; the harness and
     * greyhound paths pass empty lists.
     */
    fun getTrainerHorseStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<Workout>> {
        return db.workOutDao().getStats(
            horseId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * Reads RunnerStatsComment rows, which only the greyhound runner loader passes to
     * saveHorseStats.
     */
    fun getJockeyComboStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<RunnerStatsComment>> {
        return db.commentDao().getProgramEntries(
            horseId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * Reads past performances stored by the thoroughbred and greyhound runner loaders; the harness
     * path stores none.
     */
    fun getRunnerStatsFlow(
        horseId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<PastPerformanceRace>> {
        return db.performanceDao().getContenders(
            horseId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * Chooses a loader by trackType. For any other type the when yields null, and ?.loadData()
     * returns null without a request; for example, TrackType.Greyhound gives null.
     */
    suspend fun getTrainerStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String,
        trackType: TrackType
    ): HandicappingStats.TrainerStats? {
        return when (trackType) {
            TrackType.Thoroughbred -> getThoroughbredTrainerStats(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )

            TrackType.Harness -> getHarnessTrainerStats(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )

            else -> null
        }?.loadData()
    }

    /**
     * Only builds the loader; getTrainerStats runs loadData on it. The request goes out by
     * horseId, trackCode and raceDate.
     */
    private suspend fun getThoroughbredTrainerStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ) = object : NetworkBoundResourceLoader<HandicappingStats.TrainerStats?, TrainerStatsResponse?>(
        ioDispatcher
    ) {
        override suspend fun loadFromDb(): HandicappingStats.TrainerStats? {
            return db.trainerStatsResponseDao().findResult(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )
        }

        override suspend fun fetchFromNetwork(): TrainerStatsResponse? {
            return try {
                cdiApi.getTrainerStats(
                    horseId,
                    trackCode,
                    raceDate
                )
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: TrainerStatsResponse?) {
            response?.let {
                val stats = HandicappingStats.TrainerStats.fromResponse(
                    it,
                    horseId,
                    raceDate,
                    trackCode,
                    raceNumber,
                    pgmNumber
                )

                // The KEY and ALL trainer rows are built from the response's jockeyKeyStats and
                // jockeyAllStats lists, with a null list taken as empty.
                val keyRows = StatsEntry.TrainerSummaryEntry.fromRows(
                    it.jockeyKeyStats ?: emptyList(),
                    trackCode,
                    horseId,
                    StatsType.KEY,
                    raceNumber,
                    pgmNumber
                )

                val allRows = StatsEntry.TrainerSummaryEntry.fromRows(
                    it.jockeyAllStats ?: emptyList(),
                    trackCode,
                    horseId,
                    StatsType.ALL,
                    raceNumber,
                    pgmNumber
                )

                saveTrainerStats(
                    stats,
                    keyRows,
                    allRows,
                    raceDate
                )
            }
        }

        override fun shouldFetch(data: HandicappingStats.TrainerStats?): Boolean {
            return data == null
        }

    }

    /**
     * Uses the same cache lookup as the thoroughbred loader, so a trainer row for this race key
     * and date is reused whichever track type stored it. The request is keyed by race and program
     * number instead of horseId.
     */
    private suspend fun getHarnessTrainerStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ) = object :
        NetworkBoundResourceLoader<HandicappingStats.TrainerStats?, TrainerHarnessStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): HandicappingStats.TrainerStats? {
            return db.trainerStatsResponseDao().findResult(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )
        }

        override suspend fun fetchFromNetwork(): TrainerHarnessStatsResponse? {
            return try {
                cdiApi.getTrainerHarnessStats(
                    trackCode,
                    raceDate,
                    raceNumber,
                    pgmNumber
                )
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: TrainerHarnessStatsResponse?) {
            response?.let {
                val stats = HandicappingStats.TrainerStats.fromHarnessResponse(
                    it,
                    horseId,
                    raceDate,
                    trackCode,
                    raceNumber,
                    pgmNumber
                )

                // The KEY and ALL rows both come from summaryStats and differ only in StatsType;
                // the COMBO rows come from comboStats.
                val keyStats = StatsEntry.TrainerSummaryEntry.fromSummaries(
                    it.summaryStats ?: emptyList(),
                    trackCode,
                    horseId,
                    StatsType.KEY,
                    raceNumber,
                    pgmNumber
                )

                val allStats = StatsEntry.TrainerSummaryEntry.fromSummaries(
                    it.summaryStats ?: emptyList(),
                    trackCode,
                    horseId,
                    StatsType.ALL,
                    raceNumber,
                    pgmNumber
                )

                val comboStats = StatsEntry.TrainerSummaryEntry.fromSummaries(
                    it.comboStats ?: emptyList(),
                    trackCode,
                    horseId,
                    StatsType.COMBO,
                    raceNumber,
                    pgmNumber
                )

                saveTrainerStats(
                    stats,
                    keyStats,
                    allStats,
                    raceDate
                )

                // saveTrainerStats accepts only the KEY and ALL lists, so the COMBO rows are
                // inserted here separately.
                db.trainerSummaryStatsDao().insertAllIfNew(comboStats)
            }
        }

        override fun shouldFetch(data: HandicappingStats.TrainerStats?): Boolean {
            return data == null
        }

    }

    /**
     * The when has no else branch, so it covers every TrackType value and always yields a loader
     * whose loadData result is returned.
     */
    suspend fun getRunnerStats(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        programNumber: String,
        horseId: Long,
        raceDate: String
    ): RunnerStats? {
        return when (trackType) {
            TrackType.Thoroughbred -> getThoroughbredStats(
                horseId,
                brisCode,
                raceNumber,
                programNumber,
                raceDate
            )

            TrackType.Harness -> getHarnessStats(
                horseId,
                brisCode,
                raceNumber,
                programNumber,
                raceDate
            )

            TrackType.Greyhound -> getGreyhoundStats(
                horseId,
                brisCode,
                raceNumber,
                programNumber,
                raceDate
            )
        }.loadData()
    }

    /**
     * All three runner loaders share this cache read, so a stored RunnerStats row for the key and
     * date is reused whichever track type saved it.
     */
    private suspend fun getCachedRunnerStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ): RunnerStats? {
        return db.statsResponseDao().findEntryRow(
            horseId,
            trackCode,
            raceNumber,
            pgmNumber,
            raceDate
        )
    }

    /**
     * The thoroughbred request uses horseId, raceDate, trackCode and raceNumber; the program
     * number only tags the saved rows.
     */
    private suspend fun getThoroughbredStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, ThoroughbredStatsResponse?>(
        ioDispatcher
    ) {
        override suspend fun loadFromDb(): RunnerStats? {
            return getCachedRunnerStats(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )
        }

        override suspend fun fetchFromNetwork(): ThoroughbredStatsResponse? {
            return try {
                cdiApi.getThoroughbredStats(
                    horseId,
                    raceDate,
                    trackCode,
                    raceNumber
                )
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: ThoroughbredStatsResponse?) {
            // A response without lifetimeStats is dropped whole, so nothing is cached and the next
            // call requests again.
            response?.takeIf {
                it.lifetimeStats != null
            }?.let {
                val stats = RunnerStats.fromThoroughbred(
                    it,
                    trackCode,
                    raceNumber,
                    pgmNumber
                )

                val starts = DamSireStats.DamSireStartDetail.fromThoroughbred(
                    it,
                    trackCode,
                    raceNumber,
                    pgmNumber
                )

                val workOuts = Workout.fromResponse(
                    it,
                    trackCode,
                    horseId,
                    raceNumber,
                    pgmNumber
                )

                // Workouts and past performances come from the same response and are saved only on
                // this path.
                val performances = PastPerformanceRace.buildThoroughbredRaces(
                    it,
                    trackCode,
                    horseId,
                    raceNumber,
                    pgmNumber
                )

                saveHorseStats(
                    stats,
                    starts,
                    workOuts,
                    performances,
                    raceDate
                )
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    /**
     * The harness request is keyed by track, race, program number and date. horseId only reaches
     * the cache read, not the request or the saved runner rows.
     */
    private suspend fun getHarnessStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, HarnessStatsResponse?>(ioDispatcher) {

        override suspend fun loadFromDb(): RunnerStats? {
            return getCachedRunnerStats(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )
        }

        override suspend fun fetchFromNetwork(): HarnessStatsResponse? {
            return try {
                cdiApi.getHarnessStats(
                    trackCode,
                    raceNumber,
                    pgmNumber,
                    raceDate
                )
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: HarnessStatsResponse?) {
            response?.let {
                val stats = RunnerStats.fromHarness(
                    it,
                    trackCode,
                    raceNumber,
                    pgmNumber,
                    raceDate,
                )

                val damSides = DamSireStats.DamSireStartDetail.fromHarness(
                    it.summaryStats,
                    trackCode,
                    raceNumber,
                    pgmNumber
                )
                // Empty lists are passed for workouts and performances, and comments take the
                // default empty list.
                saveHorseStats(
                    stats,
                    damSides,
                    emptyList(),
                    emptyList(),
                    raceDate,
                )
            }

        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }

    }

    private suspend fun getGreyhoundStats(
        horseId: Long,
        trackCode: String,
        raceNumber: Int,
        pgmNumber: String,
        raceDate: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, GreyhoundStatsResponse?>(ioDispatcher) {

        override suspend fun loadFromDb(): RunnerStats? {
            return getCachedRunnerStats(
                horseId,
                trackCode,
                raceNumber,
                pgmNumber,
                raceDate
            )
        }

        override suspend fun fetchFromNetwork(): GreyhoundStatsResponse? {
            return try {
                cdiApi.getGreyhoundStats(
                    trackCode,
                    raceNumber,
                    pgmNumber,
                    raceDate
                )
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: GreyhoundStatsResponse?) {
            response?.let {
                // Only handicappingData is used. A response without it stores nothing and leaves
                // the cache empty for the next attempt.
                it.handicappingData?.let { stats ->
                    val resultStats = RunnerStats.fromGreyhound(
                        stats,
                        trackCode,
                        raceNumber,
                        pgmNumber,
                        raceDate
                    )

                    val damSides = DamSireStats.DamSireStartDetail.fromGreyhound(
                        stats,
                        trackCode,
                        raceNumber,
                        pgmNumber,
                    )

                    val performances = PastPerformanceRace.buildGreyhoundRaces(
                        stats,
                        trackCode,
                        horseId,
                        raceNumber,
                        pgmNumber
                    )

                    val comments = RunnerStatsComment.fromResponse(
                        stats,
                        trackCode,
                        horseId,
                        raceNumber,
                        pgmNumber
                    )

                    // The only caller that passes comments; workouts stay empty.
                    saveHorseStats(
                        resultStats,
                        damSides,
                        emptyList(),
                        performances,
                        raceDate,
                        comments
                    )
                }
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }

    }

    /**
     * Every runner loader saves through here. The method calls deleteEntryRows(raceDate) on the
     * runner table only, then inserts the runner row and each detail list with an insert-if-new
     * call; the detail tables get no delete.
     */
    private suspend fun saveHorseStats(
        horse: RunnerStats,
        damSides: List<DamSireStats.DamSireStartDetail>,
        workouts: List<Workout>,
        performances: List<PastPerformanceRace>,
        raceDate: String,
        comments: List<RunnerStatsComment> = emptyList()
    ) {
        db.statsResponseDao().deleteEntryRows(raceDate)
        db.statsResponseDao().insertIfNew(horse)
        db.runnerRecordDao().insertAllIfNew(damSides)
        db.workOutDao().insertAllIfNew(workouts)
        db.performanceDao().insertAllIfNew(performances)
        db.commentDao().insertAllIfNew(comments)
    }

    /**
     * Follows saveHorseStats: deletes jockey summary rows by raceDate, inserts the new summary,
     * then puts both detail lists into statsDao, which getJockeyStatsFlow reads.
     */
    private suspend fun saveJockeyStats(
        stats: HandicappingStats.JockeyStats,
        keyStats: List<StatsEntry.StatsRowEntry>,
        allStats: List<StatsEntry.StatsRowEntry>,
        raceDate: String
    ) {
        db.jockeyStatsDao().deleteRows(raceDate)
        db.jockeyStatsDao().insertIfNew(stats)
        db.statsDao().insertAllIfNew(keyStats)
        db.statsDao().insertAllIfNew(allStats)
    }

    /**
     * Both trainer loaders use this; the harness loader adds its COMBO rows after it returns.
     */
    private suspend fun saveTrainerStats(
        stats: HandicappingStats.TrainerStats,
        keyStats: List<StatsEntry.TrainerSummaryEntry>,
        allStats: List<StatsEntry.TrainerSummaryEntry>,
        raceDate: String
    ) {
        db.trainerStatsResponseDao().deleteByRace(raceDate)
        db.trainerStatsResponseDao().insertIfNew(stats)
        db.trainerSummaryStatsDao().insertAllIfNew(keyStats)
        db.trainerSummaryStatsDao().insertAllIfNew(allStats)
    }

    /**
     * The dam and sire loaders share this. It deletes breeding records by raceDate, then inserts
     * the new record and its three lists into statDao, breedingStatsDao and damSireStatsDao.
     * getStatsFlowByType, getTypeStatsFlow and getBreedingStatsFlow read those tables.
     */
    private suspend fun saveDamSireStats(
        handicapping: HandicappingRecord,
        stats: List<HandicappingStat>,
        starts: List<DamSireStats.DamSireStart>,
        offspring: List<StatsEntry.OffspringEntry>,
        raceDate: String
    ) {
        db.breedingDao().deleteOverrides(raceDate)
        db.breedingDao().insertIfNew(handicapping)
        db.statDao().insertAllIfNew(stats)
        db.breedingStatsDao().insertAllIfNew(offspring)
        db.damSireStatsDao().insertAllIfNew(starts)
    }


    /**
     * An inner class so that it can use the repository's cdiApi and db; the dispatcher parameter
     * is only forwarded to the superclass.
     */
    private inner class DriverStatsLoader(
        private val driverId: String,
        private val track: String,
        private val race: Int,
        private val duration: String,
        private val raceDate: String,
        ioDispatcher: CoroutineDispatcher
    ) : NetworkBoundResourceLoader<DriverStats?, HarnessDriverStatsResponse?>(ioDispatcher) {

        override suspend fun fetchFromNetwork(): HarnessDriverStatsResponse? {
            try {
                // The request goes out by track, race, duration and raceDate. driverId is not
                // sent; it reaches only the cache read and the saved summary.
                val response = cdiApi.getHarnessDriverStats(track, race, duration, raceDate)

                return response
            } catch (exception: CdiNetworkException) {
                // a failed request yields no data
            }

            // Reached only after a CdiNetworkException is caught.
            return null
        }

        override suspend fun loadFromDb(): DriverStats? {
            return db.raceResultDao().findResultSummary(driverId, track, race, duration, raceDate)
        }

        override suspend fun saveNetworkResult(response: HarnessDriverStatsResponse?) {
            if(response != null) {
                // The summary is built first because its name, not driverId, labels every
                // DriverEntry row below.
                val stats = DriverStats.fromResponse(response, driverId, raceDate, track, race, duration)

                // The KEY and ALL lists both come from summaryStats and differ only in StatsType;
                // COMBO uses comboStats. race is passed as postPosition and duration as
                // programNumber.
                val keyStats = DriverEntry.fromDriverStats(
                    stats = response.summaryStats.orEmpty(),
                    brisCode = track,
                    type = StatsType.KEY,
                    postPosition = race,
                    programNumber = duration,
                    driverName = stats.name
                )

                val allStats = DriverEntry.fromDriverStats(
                    stats = response.summaryStats.orEmpty(),
                    brisCode = track,
                    type = StatsType.ALL,
                    postPosition = race,
                    programNumber = duration,
                    driverName = stats.name
                )

                val comboStats = DriverEntry.fromDriverStats(
                    stats = response.comboStats.orEmpty(),
                    brisCode = track,
                    type = StatsType.COMBO,
                    postPosition = race,
                    programNumber = duration,
                    driverName = stats.name
                )

                saveDriverStats(stats, keyStats, allStats, comboStats, raceDate)
            }
        }

        /**
         * A summary cached for this key and date is returned without a request.
         */
        override fun shouldFetch(data: DriverStats?): Boolean {
            return data == null
        }

        /**
         * Deletes race results by raceDate and writes the new summary. It then inserts the KEY,
         * ALL and COMBO entries into driverStatsDao, which getDriverStatsFlow reads.
         */
        private suspend fun saveDriverStats(driverStats: DriverStats, keyStats: List<DriverEntry>, allStats: List<DriverEntry>, comboStats: List<DriverEntry>, raceDate: String) {
            db.raceResultDao().deleteResults(raceDate)
            db.raceResultDao().insertIfNew(driverStats)

            db.driverStatsDao().insertAllIfNew(keyStats)

            db.driverStatsDao().insertAllIfNew(allStats)

            db.driverStatsDao().insertAllIfNew(comboStats)
        }
    }
}

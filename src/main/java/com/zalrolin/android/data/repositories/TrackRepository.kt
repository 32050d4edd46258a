/*
 * Repository that pairs RacingApi network calls with the Room DAOs reached through appDatabase for
 * tracks, races, runners, favorites, pools, probables, will pays and the SyriMex picks. Read
 * methods return DAO flows or LiveData, so callers see whatever the network paths later write to
 * the database. Each poller lambda fetches one response, writes it to the database or passes it to
 * a callback, and returns the header poll interval, or 0 when the header is absent. Instance state
 * is shared across calls: raceDate and lastFetchTime cache the race date, and syriMex caches the
 * picks of one race.
 */
package com.zalrolin.android.data.repositories

import account.models.TrackEntry
import account.models.matchesPick
import analytics.AnalyticsEvent
import analytics.LogCategory as ErrorCategory
import analytics.EventManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.network.createPoller
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.exceptions.NoDataAvailableException
import com.zalrolin.android.exceptions.SydaLixException
import com.zalrolin.android.utilities.LifecyclePoller
import app.services.AppServices
import app.race.BasicTrack
import app.race.CompleteTrack
import app.race.FavoriteTrack
import app.race.PoolTotal
import app.race.Race
import app.race.RacePools
import app.race.RaceProbables
import app.race.RacecardColumn
import app.race.Runner
import app.race.SaddleClothRunner
import app.race.ScratchesChanges
import app.race.WillPays
import app.race.WpsPools
import app.race.mergeLiveResponses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.data.remote.RacingApi
import app.data.remote.NetworkBoundResourceLoader
import app.sydalix.TrackSydaLix
import app.repositories.UserRepository
import app.util.AppExecutors
import app.util.empty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TrackRepository(
        internal val cdiApi: RacingApi,
        internal val appDatabase: AppServices,
        private val userRepo: UserRepository,
        private val appExecutors: AppExecutors,
        private val eventManager: EventManager) {

    /**
     * Starts as the device's current date in yyyy-MM-dd form; fetchRaceDate replaces it with the
     * network value.
     */
    private var raceDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
    /**
     * Zero means the first fetchRaceDate call always goes to the network, since the current time
     * is far more than thirty minutes past the epoch.
     */
    private var lastFetchTime: Long = 0L
    /**
     * Holds the picks for a single race; getSyriMex replaces or clears it whenever a different
     * race or an empty runner list is requested.
     */
    private var syriMex: SyriMex? = null

    fun getAppDatabase() = appDatabase
    fun getCdiApi() = cdiApi
    fun getRaceDate() = raceDate

    /**
     * This method returns the types of the stored tracks.
     */
    fun observeTrackTypes(): Flow<List<TrackType>> = appDatabase.trackDao().observeTrackTypes().filterNotNull()

    /**
     * This method returns all stored tracks.
     */
    fun observeTodaysTracks(): Flow<List<CompleteTrack>> = appDatabase.trackDao().observeTracks().filterNotNull()

    /**
     * This method provides all runners in a race.
     */
    fun observeRaceRunners(raceKey: String): Flow<List<Runner>> = appDatabase.runnerDao().getRunners(raceKey)

    /**
     * This method provides all runners competing in a race.
     */
    fun observeRaceStarters(raceKey: String): Flow<List<Runner>> = appDatabase.runnerDao().getRunnersByPost(raceKey)

    /**
     * This method provides all scratched runners in a race.
     */
    fun observeRaceScratches(raceKey: String): Flow<List<Runner>> = appDatabase.runnerDao().getScratchedRunners(raceKey)

    /**
     * This method provides all runner results in a race.
     */
    fun observeRaceResults(raceKey: String): Flow<List<Runner>> = appDatabase.runnerDao().getRunnersByOdds(raceKey)

    /**
     * This method provides the favorite entry of a track.
     */
    fun observeTrackRaces(brisCode: String, trackType: TrackType): Flow<FavoriteTrack> =
            appDatabase.favoriteTrackDao().getTracks(brisCode, trackType)

    /**
     * This method provides all conditions for races in a track.
     */
    fun observeTrackRaceConditions(trackKey: String): LiveData<List<RaceConditions>> =
            appDatabase.raceDao().getConditionsLive(trackKey)

    /**
     * This method observes the conditions of a race.
     */
    fun raceConditions(raceKey: String): Flow<RaceConditions> =
            appDatabase.raceDao().observeConditions(raceKey).distinctUntilChanged()

    suspend fun getTrackCode(brisCode: String): String? = appDatabase.raceDao().getTrackCode(brisCode)

    /**
     * This method gets a runner from a specific race at a specific program number.
     */
    suspend fun getRunnerByPostPosition(raceKey: String, programNumber: Int): Runner? =
            appDatabase.runnerDao().getRunner(raceKey, programNumber)

    /**
     * This method returns a race using its key.
     */
    suspend fun fetchRace(raceId: String): Race? = appDatabase.raceDao().getRaceById(raceId)

    suspend fun getBasicTrack(brisCode: String): BasicTrack? {
        return appDatabase.trackDao().getTrackByCode(brisCode)
    }

    /**
     * Uses the same trackDao lookup as getBasicTrack; getTrack and fetchTrack differ only in name.
     */
    suspend fun getTrack(trackKey: String): BasicTrack? = getBasicTrack(trackKey)

    suspend fun fetchTrack(trackKey: String): BasicTrack? = getBasicTrack(trackKey)

    suspend fun getRaceByKey(raceKey: String): Race? = fetchRace(raceKey)

    suspend fun getBrisCode(raceKey: String): String? = getTrackCode(raceKey)

    suspend fun fetchBrinoLixText(raceKey: String): String? = getTrackCode(raceKey)

    suspend fun fetchTrackRaceCard(brisCode: String, trackType: TrackType, raceDate: String?): CompleteTrack? =
            fetchCompleteTrack(brisCode, trackType, raceDate)

    /**
     * Each angle flow holds the race's runners that carry that angle, best rank first.
     */
    fun topPicks(raceKey: String): Flow<List<Runner>> =
            observeRaceRunners(raceKey).map { runners -> runners.filter { it.angles?.isAnglesTopPick == true } }

    /**
     * Runners with no angles or a class rank of 0 are dropped; the rest are ordered by rank
     * ascending, so ranks 2, 0, 1 give the rank 1 runner and then the rank 2 runner.
     */
    fun topClass(raceKey: String): Flow<List<Runner>> =
            observeRaceRunners(raceKey).map { runners ->
                runners.filter { (it.angles?.anglesTopClassRank ?: 0) > 0 }.sortedBy { it.angles?.anglesTopClassRank }
            }

    /**
     * Same filter and ascending order as topClass, keyed on the speed rank.
     */
    fun topSpeed(raceKey: String): Flow<List<Runner>> =
            observeRaceRunners(raceKey).map { runners ->
                runners.filter { (it.angles?.anglesTopSpeedRank ?: 0) > 0 }.sortedBy { it.angles?.anglesTopSpeedRank }
            }

    /**
     * Same filter and ascending order as topClass, keyed on the pace rank.
     */
    fun topPace(raceKey: String): Flow<List<Runner>> =
            observeRaceRunners(raceKey).map { runners ->
                runners.filter { (it.angles?.anglesTopPaceRank ?: 0) > 0 }.sortedBy { it.angles?.anglesTopPaceRank }
            }

    /**
     * Sorting is done by the DAO query for the given column and order, not in memory.
     */
    fun sortedRunners(race: Race, sortField: RacecardColumn, sortOrder: SortOrder): Flow<List<Runner>> =
            appDatabase.runnerDao().getRunnersSorted(race.raceKey, sortField, sortOrder)

    /**
     * This method creates and returns the todays tracks poller.
     *
     * The fetched tracks are saved to the database, so observers of the stored tracks receive the updates.
     */
    fun buildPoller(onTodaysTracksUpdated: () -> Unit = {}): LifecyclePoller =
            createPoller {
                // The tracks are saved before the callback runs, so the callback can read fresh
                // rows; if the fetch throws, the callback is skipped.
                val time = fetchTodaysTracks()
                onTodaysTracksUpdated()
                // The lambda's result is the header poll interval from fetchTodaysTracks.
                time
            }

    /**
     * This method creates and returns the race conditions poller for a track.
     *
     * The race states are written to the database and the current race of the track is updated.
     */
    fun createRaceConditionsPoller(brisCode: String, trackType: TrackType): LifecycleNetworkPoller = createPoller {
        // One API-call metric is logged on every poll, before the request is made.
        eventManager.logMetric("Load Program", "API Calls", 1L)
        val data = cdiApi.getRaceStatuses(brisCode, trackType)
        // The value -1 marks that no race in the response has been flagged as current yet.
        var currentRace = -1

        for (raceStatus in data.data) {
            // A missing status string is stored as UNKNOWN rather than parsed.
            val status = raceStatus.status?.let { Race.parseRaceStatus(it) } ?: TrackRaceStatus.UNKNOWN
            // Harness races store the gait, greyhound races store the upper-cased string of
            // TrackType.Greyhound, and every other type stores the race type from the response.
            val raceType = when (trackType) {
                TrackType.Harness -> raceStatus.gait
                TrackType.Greyhound -> TrackType.Greyhound.toString().uppercase()
                else -> raceStatus.raceType
            }
            // Blank and "0" claim prices are both stored as an empty string, so "0" never shows as
            // a price.
            val maxClaimPrice = if (raceStatus.maxClaimPrice.isNullOrBlank()) {
                String.empty()
            } else if (raceStatus.maxClaimPrice == "0") {
                String.empty()
            } else {
                raceStatus.maxClaimPrice
            }

            // Writes one race row per status entry; a missing number, MTP or post time becomes 0
            // and missing text becomes empty.
            appDatabase.raceDao().insertRaceFull(
                    brisCode,
                    trackType,
                    raceStatus.raceNumber ?: 0,
                    raceStatus.mtp ?: 0,
                    raceStatus.postTimeStamp ?: 0L,
                    status,
                    raceStatus.distance ?: String.empty(),
                    raceStatus.raceDescription ?: String.empty(),
                    Race.formatSurfaceLabel(raceStatus.surfaceLabel),
                    raceStatus.ageRestrictions ?: String.empty(),
                    raceStatus.sexRestrictions ?: String.empty(),
                    raceStatus.raceConditions,
                    raceStatus.formattedPurse,
                    raceType,
                    raceStatus.grade,
                    maxClaimPrice,
                    raceStatus.surfaceCondition,
                    raceStatus.hasSilks ?: false,
                    raceStatus.hasExpertPick ?: false,
                    raceStatus.hasBrisPick ?: false)

            // When several entries are flagged current, the last one in the list wins; a flagged
            // entry without a race number leaves -1, which is then treated as no current race.
            if (raceStatus.currentRace == true) {
                currentRace = raceStatus.raceNumber ?: -1
            }
        }

        // no current race at the track: nothing to update and no interval
        if (currentRace == -1) return@createPoller 0

        // The track's current race is only written when the response named one.
        appDatabase.trackDao().updateTrackRaces(brisCode, trackType, currentRace)

        // Returned only after the track update, so a poll with no current race always yields 0.
        data.headers.pollInterval ?: 0
    }

    /**
     * This method creates and returns a poller for the scratches across all races at a track.
     */
    fun pollAllRaceScratchesChanges(
                brisCode: String,
                trackType: TrackType,
                raceNumber: Int,
                races: List<Race>
            ):
            LifecycleNetworkPoller.ObservablePoller<ScratchesChanges> =
            object : LifecycleNetworkPoller.ObservablePoller<ScratchesChanges>() {
                // Polls live entries for each race that already has stored runners and skips races
                // with none; the delay returned is the interval of the last race fetched, or 0
                // when no race was fetched.
                override suspend fun fetchDelay(): Int {
                    var interval = 0
                    for (race in races) {
                        val currentRunners = appDatabase.runnerDao().loadRunners(race.raceKey)
                        if (currentRunners.isEmpty()) continue
                        // Each call also writes that race's merged runners to the database, which
                        // is how observers receive the scratches.
                        interval = fetchRunnerUpdates(brisCode, trackType, race.raceNumber, currentRunners).second
                    }
                    return interval
                }
            }

    /**
     * The scratches and changes of a track's races, published for one race (ScratchesPoller).
     */
    fun observeRaceChanges(brisCode: String, trackType: TrackType, raceNumber: Int, races: List<Race>): LifecycleNetworkPoller.ObservablePoller<ScratchesChanges> =
            ScratchesPoller(this, brisCode, trackType, raceNumber, races)

    /**
     * Runners are read from the database on each poll so the WPS pools can be ranked against the
     * current field.
     */
    fun observeRacePools(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        raceKey: String,
        onPoolsUpdated: (RacePools?) -> Unit
    ): LifecyclePoller {
        return createPoller {
            try {
                val runners = appDatabase.runnerDao().loadRunners(raceKey)

                val poolsData = cdiApi.getPools(brisCode, trackType, raceNumber)

                val poolTotals = PoolTotal.fromResponses(poolsData.data.PoolTotals)
                val runnerPools = WpsPools
                    .buildRankedPools(poolsData.data.WPSPools.entries, runners)
                val pools = RacePools(
                    poolTotals,
                    runnerPools
                )

                // Treats a response whose totals or runner pools are null or empty as a failure,
                // so the catch below reports null rather than a partial result.
                if (pools.totals.isNullOrEmpty() || pools.runners.isNullOrEmpty()) {
                    throw NoDataAvailableException("Pool Totals or Runner Totals are empty")
                }
                onPoolsUpdated(pools)

                return@createPoller poolsData.headers.pollInterval ?: 0
            } catch (ex: Exception) {
                // Every exception, including the no-data one above, first clears the caller's
                // pools and is then rethrown so the poller sees the failure.
                onPoolsUpdated(null)
                throw ex
            }
        }
    }

    fun observeRaceProbables(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        getPoolType: () -> String,
        onProbablesUpdated: (RaceProbables?) -> Unit
    ): LifecyclePoller = createPoller {
        // getPoolType is called on every poll, so a change of pool type takes effect on the next
        // request.
        try {
            val data =
                cdiApi.getProbables(brisCode, trackType, raceNumber, getPoolType())

            onProbablesUpdated(RaceProbables.fromResponse(data.data))
            data.headers.pollInterval ?: 0
        } catch (exc: CdiNetworkException) {
            onProbablesUpdated(null)
            throw exc
        }
    }

    fun getWillPaysPoller(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        onWillPaysUpdated: (List<WillPays>?) -> Unit
    ): LifecyclePoller = createPoller {
        try {
            val data = cdiApi.getWillPays(brisCode, trackType, raceNumber)
            val willPays = WillPays.fromResponse(data.data)

            // An empty will-pays list counts as no data and goes through the same failure path as
            // a network error.
            if (willPays.isEmpty()) {
                throw NoDataAvailableException("WillPays are empty")

            }
            onWillPaysUpdated(willPays)
            data.headers.pollInterval ?: 0
        } catch (ex: Exception) {
            // Any failure passes null to the callback first, then rethrows so the poller can
            // react.
            onWillPaysUpdated(null)
            throw ex
        }
    }

    fun createEntriesPoller(race: Race, onRunnersUpdated: ((List<Runner>) -> Unit)?): LifecyclePoller =
            createPoller {
                // query all runners for one race.
                val currentRunners = appDatabase.runnerDao().loadRunners(race.raceKey)
                // With no stored runners there is nothing to merge live entries into, so no
                // request is made and the interval is 0.
                if (currentRunners.isEmpty()) return@createPoller 0

                val (updatedRunners, time) =
                        fetchRunnerUpdates(race.track, race.trackType, race.raceNumber, currentRunners)
                // The callback is optional; the merged runners are already saved by
                // fetchRunnerUpdates before it runs.
                onRunnersUpdated?.invoke(updatedRunners)
                time
            }

    /**
     * This method toggles an individual track as a users track between active and deactive.
     */
    suspend fun toggleFavorite(trackEntry: TrackEntry) {
        // The entry's isFavorite flag is taken as the current state, so true leads to a removal.
        toggleFavorite(trackEntry.track.brisCode, trackEntry.track.trackType, trackEntry.isFavorite)
    }

    suspend fun setFavorite(brisCode: String, trackType: TrackType, currentlyFavorite: Boolean): Boolean =
            toggleFavorite(brisCode, trackType, currentlyFavorite)

    suspend fun updateFavorite(brisCode: String, trackType: TrackType, currentlyFavorite: Boolean): Boolean =
            toggleFavorite(brisCode, trackType, currentlyFavorite)

    /**
     * Returns the new state: currently favorite gives false, otherwise true; if the network call
     * throws, the local table is left as it was and the exception propagates.
     */
    suspend fun toggleFavorite(brisCode: String, trackType: TrackType, currentlyFavorite: Boolean): Boolean {
        return if (currentlyFavorite) {
            removeFavorite(brisCode, trackType)
            false
        } else {
            addFavorite(brisCode, trackType)
            true
        }
    }

    /**
     * The analytics event is logged before the request, so it is recorded even when the request
     * fails.
     */
    private suspend fun addFavorite(brisCode: String, trackType: TrackType) {
        eventManager.logEvent(AnalyticsEvent.FavoriteTrackAdd())
        val response = cdiApi.addFavoriteTrack(brisCode, trackType)
        // A row is inserted only when the response maps to a FavoriteTrack; a null mapping leaves
        // the table unchanged.
        FavoriteTrack.fromTrackCode(response)?.let { favoriteTrack ->
            appDatabase.favoriteTrackDao().insert(favoriteTrack)
        }
    }

    /**
     * The local row is deleted only after the remote removal returns, using a FavoriteTrack built
     * from the key alone.
     */
    private suspend fun removeFavorite(brisCode: String, trackType: TrackType) {
        eventManager.logEvent(AnalyticsEvent.FavoriteTrackRemove())
        cdiApi.removeFavoriteTrack(brisCode, trackType)

        val favoriteTrack = FavoriteTrack(brisCode, trackType)
        appDatabase.favoriteTrackDao().delete(favoriteTrack)
    }

    /**
     * Runs at most once per loaded flag and only for a logged-in user; the flag is set last, so a
     * failed request is retried on the next call.
     */
    suspend fun fetchTracks() {
        if (userRepo.isFavoriteTracksLoaded() || !userRepo.isLoggedIn()) return

        // load data from network
        val tracks = cdiApi.getFavoriteTracks()
        val favoriteTracks = FavoriteTrack.fromTrackCodes(tracks)

        // Clears every stored favorite before inserting the server's list, so the table ends up
        // holding only what the server returned.
        appDatabase.favoriteTrackDao().deleteAllTracks()

        appDatabase.favoriteTrackDao().insertMissing(favoriteTracks)
        userRepo.setFavoriteTracksLoaded(true)
    }

    /**
     * An empty or null runner list clears the cached picks and returns null; the same track, type
     * and race merge the cache with the given runners without a request; any other race loads from
     * the network.
     */
    suspend fun fetchSyriMex(
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            runners: List<Runner>?
    ): SyriMex? {
        if (runners.isNullOrEmpty()) {
            syriMex = null
        } else {
            if (syriMex?.matchesPick(brisCode, trackType, raceNumber) == true) {
                mergeSyriMex(runners)
            } else {
                loadSyriMex(brisCode, trackType, raceNumber, runners)
            }
        }

        return syriMex
    }

    /**
     * Rebuilds each pick from the runner with the same program number; a pick with no matching
     * runner is marked not scratched and absent, with an empty name.
     */
    private fun mergeSyriMex(runners: List<Runner>) {
        val updatedRunners = syriMex?.picks?.map { syriMexRunner ->
            val runner = runners.firstOrNull { syriMexRunner.programNumber == it.programNumber }
            SaddleClothRunner(
                    syriMexRunner.programNumber,
                    syriMexRunner.bettingInterest,
                    runner?.isScratched ?: false,
                    runner != null,
                    runner?.name ?: String.empty())
        } ?: emptyList()

        // When no picks are cached, copy is skipped and syriMex stays null.
        syriMex = syriMex?.copy(
                picks = updatedRunners)
    }

    private suspend fun loadSyriMex(
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            runners: List<Runner>
    ) {
        // A network failure is logged and clears the cache; any other exception propagates before
        // the assignment, so the previous picks stay cached.
        syriMex = try {
            val data = cdiApi.getSyriMex(brisCode, trackType, raceNumber)

            SyriMex.fromResponse(
                    data,
                    raceNumber,
                    trackType,
                    brisCode,
                    runners)
        } catch (exc: CdiNetworkException) {
            eventManager.logError(exc, ErrorCategory.PROGRAM)
            null
        }
    }

    internal suspend fun saveRaceScratches(
            raceConditions: String?,
            trackType: TrackType,
            raceKey: String
    ) {
        // Only strings containing whitespace, the word Current or a hyphen are parsed; any other
        // string yields no conditions.
        val seperator = Regex("(\\s)|(Current)|(-)")

        val conditions = when {
            trackType == TrackType.Greyhound -> {
                mapOf()
            }
            raceConditions == null -> {
                mapOf()
            }
            seperator.containsMatchIn(raceConditions) -> {
                // For "Current DIRT: Fast, TURF: Firm" the word Current is removed, the rest is
                // split on commas and each part on its first colon, giving DIRT to Fast and TURF
                // to Firm; a part without a colon maps to itself, and a repeated surface keeps its
                // last value.
                raceConditions.replace("Current", "")
                        .trim()
                        .split(",")
                        .asSequence()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .map { it.substringBefore(":").trim() to it.substringAfter(":").trim() }
                        .toList()
                        .toMap()
            }
            else -> {
                mapOf()
            }
        }

        // Nothing is written when no conditions were parsed; when one surface is missing from the
        // map, null is passed for it.
        if (conditions.isNotEmpty()) {
            val dirtCondition = conditions["DIRT"]
            val turfCondition = conditions["TURF"]

            appDatabase.raceDao().updateRaceConditions(
                    dirtCondition,
                    turfCondition,
                    raceKey
            )
        }
    }

    suspend fun fetchRaceDate(): String {
        val cal = Calendar.getInstance()

        // reuse the cached race date if it was fetched within the last 30 minutes.
        val thirtyMinutesMillis = 1800000
        // Within thirty minutes of the last fetch the cached date is returned; for example, a
        // fetch at 10:00 serves calls until 10:30, and a call at 10:31 asks the network again.
        if (cal.timeInMillis < lastFetchTime + thirtyMinutesMillis) return raceDate

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
        // A null network value or any exception falls back to the device date.
        raceDate = try {
            cdiApi.getRaceDate() ?: today
        } catch (e: Exception) {
            today
        }
        // The fetch time is stored even after a failure, so the fallback date is also reused for
        // thirty minutes.
        lastFetchTime = cal.timeInMillis
        return raceDate
    }

    suspend fun refreshTracks(): Int = fetchTodaysTracks()

    fun createPoller(): LifecyclePoller = buildPoller()

    suspend fun fetchTodaysTracks(): Int {
        val user = userRepo.getUserInfo()
        // The user's state filters the request; with no user info it is null.
        val response = cdiApi.getTodaysTracks(user?.state)

        saveTodaysTracks(response.data)

        Log.d("TrackRepository", "polling interval for today's tracks is ${response.headers.pollInterval}")
        return response.headers.pollInterval ?: 0
    }

    @Throws(SydaLixException::class)
    suspend fun getTrackSydaLix(brisKey: String, raceNumber: Int, raceDate: String): TrackSydaLix? =
            fetchTrackStats(brisKey, raceNumber, raceDate)

    /**
     * Only network exceptions are wrapped, together with the requested track, race and date; any
     * other exception propagates unchanged.
     */
    @Throws(SydaLixException::class)
    suspend fun fetchTrackStats(
            brisCode: String, raceNumber: Int, raceDate: String): TrackSydaLix? {
        try {
            val sydaLixResponse =
                cdiApi.getTrackStats(brisCode, raceNumber, raceDate)
            return TrackSydaLix.fromResponse(sydaLixResponse.data)
        } catch (exc: CdiNetworkException) {
            throw SydaLixException(exc.message, exc, brisCode, raceNumber, raceDate)
        }
    }

    private suspend fun saveTodaysTracks(tracks: List<TodaysTracksResponse>) {
        // One timestamp is used both to build the tracks and for the race clean-up at the end of
        // the transaction.
        val now = System.currentTimeMillis()
        val todaysTracks = CompleteTrack.fromResponses(tracks, now)
        val trackList = todaysTracks.map { it.track }
        val raceList = todaysTracks.flatMap { it.races }
        val trackDetails = todaysTracks.flatMap { it.featuredTracks }

        // all writes happen in one transaction
        (appDatabase as RoomDatabase).withTransaction {
            // Tracks whose race date is not in the new response are removed first.
            appDatabase.trackDao().deleteTracksExcept(trackList.map { it.raceDate })

            // Existing details with the new ids are deleted so that insertAllIfNew below stores
            // the new versions instead of keeping the old rows.
            appDatabase.trackDetailDao().deleteByIds(trackDetails.map { it.id })

            appDatabase.trackDao().insertAllIfNew(trackList)

            appDatabase.raceDao().saveRaces(raceList)

            appDatabase.trackDetailDao().insertAllIfNew(trackDetails)

            // Runs last, after the new races have been saved, with the timestamp taken at the
            // start.
            appDatabase.raceDao().deleteRace(now)
        }
    }

    /**
     * The loader consults shouldFetch on the stored track; when it asks for a fetch, the whole
     * list of today's tracks is downloaded and saved through saveTodaysTracks, not just the
     * requested track.
     */
    suspend fun fetchCompleteTrack(brisCode: String, trackType: TrackType, raceDate: String?): CompleteTrack? {
        return object : NetworkBoundResourceLoader<CompleteTrack?, List<TodaysTracksResponse>>() {
            override suspend fun fetchFromNetwork(): List<TodaysTracksResponse> {
                eventManager.logMetric("Load Program", "API Calls", 1L)
                return cdiApi.getTodaysTracks(userRepo.getUserInfo()?.state).data
            }

            override suspend fun loadFromDb(): CompleteTrack? {
                val track = appDatabase.trackDao().getTrackByCodeAndType(brisCode, trackType)
                // A missing track gives an empty race list and a null result; races are sorted by
                // race number before being returned.
                val races = track?.races ?: listOf()

                return track?.copy(
                    races = races.sortedBy { it.raceNumber })
            }

            override suspend fun saveNetworkResult(data: List<TodaysTracksResponse>) {
                saveTodaysTracks(data)
            }

            override fun shouldFetch(data: CompleteTrack?): Boolean {
                // the stored track is only reused when it belongs to the requested race date
                val shouldFetch = !(data != null && data.track.raceDate == raceDate)
                if (!shouldFetch) {
                    eventManager.logMetric("Load Program", "DB Cache Hit", 1L)
                }
                return shouldFetch
            }
        }.loadData()
    }

    suspend fun fetchRunners(race: Race, forceRefresh: Boolean): List<Runner> =
            fetchRunners(race.track, race.trackType, race.raceNumber, race.raceKey, forceRefresh)

    suspend fun fetchRunners(
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            raceKey: String,
            forceRefresh: Boolean = false
    ): List<Runner> = coroutineScope {
        // Stored runners are used when present, otherwise loadRunners supplies them; either way
        // live entries are fetched and merged, and the poll interval is dropped.
        val currentRunners = appDatabase.runnerDao().loadRunners(raceKey).ifEmpty { loadRunners(brisCode, trackType, raceNumber, raceKey) }
        fetchRunnerUpdates(brisCode, trackType, raceNumber, currentRunners).first
    }

    /**
     * This method fetches the runners' angles when the race offers them and none of the runners has angles yet.
     * Failures are reported to the event manager.
     */
    suspend fun applyAngles(
        runners: List<Runner>,
        brisCode: String,
        raceNumber: Int,
        raceDate: String,
        raceKey: String) {
        // Returns at once if any runner already has angles, so angles are fetched at most once per
        // stored field.
        if (runners.firstOrNull { it.angles != null } != null) return

        try {
            val raceConditions = appDatabase.raceDao().getConditions(raceKey)
            // Angles are requested only for North American thoroughbred races; for other races the
            // runners are not written at all.
            if (raceConditions.isNorthAmericanThoroughbred) {
                eventManager.logMetric("Load Program", "API Calls", 1L)
                val anglesResponse = cdiApi.getAngles(brisCode, raceNumber, raceDate)
                // Only the first race in the angles response is used; if there is none, the
                // runners are saved unchanged.
                val anglesRace = anglesResponse.anglesRaces.firstOrNull()

                withContext(Dispatchers.IO) {
                    appDatabase.runnerDao().insertAllIfNew(anglesRace?.let { Runner.attachAngles(it, runners) } ?: runners)
                }
            }
        } catch (e: Exception) {
            // Every failure, including the conditions lookup, is logged with the track, race and
            // date and then swallowed, so callers never see it.
            eventManager.logError(
                    e,
                    ErrorCategory.PROGRAM,
                    mapOf("brisCode" to brisCode, "raceNumber" to raceNumber, "raceDate" to raceDate))
        }
    }

    /**
     * Shared by the entries and scratches pollers and by fetchRunners: live entries are merged
     * into the given runners, the result is saved, and it is returned together with the header
     * interval, or 0.
     */
    private suspend fun fetchRunnerUpdates(
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            queuedRunners: List<Runner>
    ): Pair<List<Runner>, Int> {

        val runners = cdiApi.getLiveEntries(brisCode, trackType, raceNumber)

        val mergedRunners = queuedRunners.mergeLiveResponses(runners.data)

        appDatabase.runnerDao().insertAllIfNew(mergedRunners)
        return mergedRunners to (runners.headers.pollInterval ?: 0)
    }

    /**
     * The value from getCamId is returned as its string form.
     */
    suspend fun fetchAccountId(): String = userRepo.getCamId().toString()

    companion object
}

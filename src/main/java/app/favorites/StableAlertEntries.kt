/*
 * Provides helpers for favorite-item race entries. They turn today's entry details into entries,
 * refresh those entries with live race data from today's tracks, and order and group them for
 * display, and they also build sample entries from mock tracks. Entries built from entry details
 * start with UNKNOWN status and no mtp. mergeTodaysTracks must therefore run before the ordering
 * means anything, and it sorts its own output.
 */
package app.favorites

import app.race.CompleteTrack
import app.race.Race
import app.race.openRaceConditions
import app.race.RaceMtpData
import app.race.Track
import app.race.mockTracks
import app.util.DateUtils
import app.util.empty
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.models.brinezo.TodaysEntryDetailsResponse
import java.util.Date

/**
 * Track name and track code pairs; createSampleEntries picks one pair for each entry by its index.
 */
val trackCodes: List<Pair<String, String>> =
  listOf(
    Pair("Churchill Downs", "CD"),
    Pair("Keeneland", "KN"),
    Pair("Ellis Park", "EP"),
    Pair("Kentucky Downs", "KD"),
    Pair("Oak Grove", "OG"),
    Pair("Turfway Park", "TP"))

private val todayDate: Date = DateUtils.now()

private val yesterdayDate: Date = DateUtils.addDays(todayDate, -1)

/**
 * Each sort is stable, so the final order is by track name, then by the sortEntries rules, then by
 * runner name. groupBy keeps that order inside each track's list.
 */
internal fun List<FavoriteItemRace>.groupByTrack(): Map<String, List<FavoriteItemRace>> =
  this.sortedBy { it.runnerName }.
    sortEntries().
    sortedBy { it.trackName }.
    groupBy(FavoriteItemRace::trackName)

/**
 * Always false while the stable alerts toggle is off, whatever the list holds.
 */
internal fun List<FavoriteItemRace>.hasEntryForRace(raceNumber: Int, trackKey: String): Boolean =
  any {
    FeatureToggles.STABLE_ALERTS.enabled && it.race.raceNumber == raceNumber && it.trackKey == trackKey
  }

internal fun buildEntry(
  type: StableAlertType = StableAlertType.RUNNER,
  runnerName: String = String.empty,
  track: CompleteTrack = mockTracks[0],
  index: Int = 0): FavoriteItemRace {
  // Wraps indexes past 2 into 0..2, so index 4 uses race 1 and the track needs at least three
  // races. raceNumber still takes the unwrapped index.
  val raceIndex = if (index > 2) index.mod(3) else index
  val race = track.races[raceIndex]
  val mtpData =
    RaceMtpData(
      raceNumber = index, status = race.raceStatus, mtp = 1)
  return FavoriteItemRace(
    uuid = "0",
    type = type,
    trackKey = track.track.trackKey,
    raceKey = race.raceKey,
    trackName = track.track.name,
    brisCode = track.track.brisCode,
    trackType = track.track.type,
    raceDate = track.track.raceDate,
    runnerName = runnerName,
    colorDescription = "Vaguely Brown",
    sex = "G",
    age = "3",
    race = mtpData,
    raceConditions = openRaceConditions)
}

/**
 * A count of 0 returns nothing and a negative count is raised to 1; entries are numbered from 1 up
 * to count.
 */
internal fun createSampleEntries(
  type: StableAlertType = StableAlertType.RUNNER,
  modulus: Int = 2,
  count: Int = 1): List<FavoriteItemRace> {
  return when(count) {
    0 -> emptyList()
    else -> 1.rangeTo(count.coerceAtLeast(1)).map {
      // With the default modulus of 2, entries alternate between the second and first track code;
      // entry 3 gives 3 mod 2 = 1.
      val trackCodeIndex = it.mod(modulus).mod(trackCodes.size)
      val (trackName, trackCode) = trackCodes[trackCodeIndex]
      val entry =
        buildEntry(
          type = type, index = it)

      val raceKey =
        when(it) {
          3 -> "def"
          4 -> "ghi"
          5 -> "jkl"
          else -> "abc"
        }.let { code ->
          Race.buildRaceKey(code, TrackType.Thoroughbred, it, "2018-1-1")
        }
      // Mtp grows by three per entry, so entry 2 gets 6. Only entry 1 is OFFICIAL and the rest are
      // OPEN.
      val mtp = it * 3
      val mtpData =
        RaceMtpData(
          raceNumber = it,
          status = if (it == 1) TrackRaceStatus.OFFICIAL else TrackRaceStatus.OPEN,
          mtp = mtp,
          postTimestamp = Date().time - mtp)
      entry.copy(
        trackKey = trackCode,
        raceKey = raceKey,
        trackName = trackName,
        runnerName = "Runner$it",
        race = mtpData,
        raceConditions = openRaceConditions)
    }
  }
}

// Off races first, then open races close to post, then other open races by post time, then by track name.
internal fun List<FavoriteItemRace>.sortEntries(): List<FavoriteItemRace> =
  sortedWith(
    compareBy<FavoriteItemRace>(
      {
        // Worked keys: an OPEN race at mtp 5 gets (1, -1, -1, post) and sorts before one at mtp
        // 120, which gets (1, 1, -1, post). The near-post window is mtp 0 through 98.
        when (it.race.status) {
          TrackRaceStatus.OFF -> -1
          else -> 1
        }
      },
      {
        when (it.race.status) {
          TrackRaceStatus.OPEN -> if (it.race.mtp in 0 until 99) {
            -1
          } else {
            1
          }
          else -> 1
        }
      },
      {
        when (it.race.status) {
          TrackRaceStatus.OPEN -> -1
          else -> 1
        }
      },
      {
        // Every race that is not open gets 0 here, so those races tie and fall through to track
        // name.
        when (it.race.status) {
          TrackRaceStatus.OPEN -> it.race.postTimestamp
          else -> 0L
        }
      },
      { it.trackName }))

/**
 * Returns null unless the race number, code and race date are all present and non-blank. The keys
 * are built from the code as given, but the stored code is lowercased. Status stays UNKNOWN until
 * mergeTodaysTracks fills it.
 */
internal fun TodaysEntryDetailsResponse.fromTodaysEntryDetails(
  uuid: String,
  type: StableAlertType): FavoriteItemRace? {
  if (raceNumber != null && !brisCode.isNullOrBlank() && !raceDate.isNullOrBlank()) {
    val trackType = TrackType.fromString(bdsTrackType)
    val trackKey = Track.buildKey(brisCode!!, trackType, raceDate!!)
    val raceKey = Race.buildRaceKey(brisCode!!, trackType, raceNumber!!, raceDate)

    val bdsCode = brisCode!!.lowercase()
    val trackName = trackName ?: String.empty
    val mtpData =
      RaceMtpData(
        raceNumber = raceNumber!!, status = TrackRaceStatus.UNKNOWN)
    val runner = runnerName ?: String.empty
    val color = colorDescription ?: String.empty
    val sex = sex ?: String.empty
    val age = age?.toString() ?: String.empty

    return FavoriteItemRace(
      uuid = uuid,
      type = type,
      trackKey = trackKey,
      raceKey = raceKey,
      trackName = trackName,
      brisCode = bdsCode,
      trackType = trackType,
      raceDate = raceDate!!,
      runnerName = runner,
      colorDescription = color,
      sex = sex,
      age = age,
      race = mtpData)
  }
  return null
}

/**
 * Matches each entry by track key, then by race key. With no match, the race gets mtp 0, UNKNOWN
 * status and post time 0, and its race conditions become null, replacing any earlier ones.
 */
internal fun List<FavoriteItemRace>.mergeTodaysTracks(todaysTracks: List<CompleteTrack>): List<FavoriteItemRace> = map {
  val track = todaysTracks.firstOrNull { track ->
    track.track.trackKey == it.trackKey
  }
  val currentRace = track?.races?.firstOrNull { raceListItem ->
    raceListItem.raceKey == it.raceKey
  }
  val mtp = currentRace?.mtp ?: 0
  val raceStatus = currentRace?.raceStatus ?: TrackRaceStatus.UNKNOWN
  val postTimestamp = currentRace?.postTimestamp ?: 0L

  val raceCopy =
    it.race.copy(
      status = raceStatus,
      mtp = mtp,
      postTimestamp = postTimestamp
    )

  val todaysRaceConditions =
    currentRace?.let {
      RaceConditions(
        race = currentRace.raceNumber,
        trackType = currentRace.trackType,
        raceStatus = currentRace.raceStatus,
        mtp = currentRace.mtp,
        isCurrentRace = false,
        postTimestamp = currentRace.postTimestamp,
        grade = currentRace.grade,
        purse = currentRace.purse,
        distance = currentRace.distance,
        raceType = currentRace.raceType,
        maxClaimPrice =
          when {
            // Treats a "0" claim price the same as a missing one.
            currentRace.maxClaimPrice.isNullOrBlank() || currentRace.maxClaimPrice == "0" ->
              String.empty

            else -> currentRace.maxClaimPrice
          },
        surface = Race.formatSurfaceLabel(currentRace.surface),
        surfaceCondition = currentRace.surfaceCondition,
        ageRestrictions = currentRace.ageRestrictions,
        country = currentRace.country)
    }
  it.copy(race = raceCopy, raceConditions = todaysRaceConditions)
}.sortEntries()

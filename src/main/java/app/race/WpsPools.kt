/*
 * Builds win/place/show pool rows per runner and flags the three largest entries in each of the
 * three pools. buildRankedPools matches responses to runners by program number and converts each
 * match through fromResponse. It then sorts the rows three times, each by descending amount with
 * ties broken by ascending betting interest, and returns copies with the top-three flags set.
 */
package app.race

import app.util.DecimalParser
import app.util.Odds
import com.zalrolin.android.data.network.models.races.WPSEntriesResponse
import java.math.BigDecimal

data class WpsPools(
    val programNumber: String,
    val bettingInterest: Int,
    val postPosition: Int,
    val liveOdds: Odds,
    val win: BigDecimal,
    val winPct: String,
    val isTopThreeWin: Boolean,
    val place: BigDecimal,
    val placePct: String,
    val isTopThreePlace: Boolean,
    val show: BigDecimal,
    val showPct: String,
    val isTopThreeShow: Boolean
) {

  companion object Factory {

    /**
     * The top-three flags default to false here. buildRankedPools sets them afterwards through
     * copy once all rows are known.
     */
    fun fromResponse(
        response: WPSEntriesResponse,
        bettingInterest: Int,
        postPosition: Int,
        liveOdds: Odds,
        isTopThreeWin: Boolean = false,
        isTopThreePlace: Boolean = false,
        isTopThreeShow: Boolean = false
    ): WpsPools =
        WpsPools(
            response.programNumber,
            bettingInterest,
            postPosition,
            liveOdds,
            DecimalParser.parse(response.win, -1),
            response.winPct,
            isTopThreeWin,
            DecimalParser.parse(response.place, -1),
            response.placePct,
            isTopThreePlace,
            DecimalParser.parse(response.show, -1),
            response.showPct,
            isTopThreeShow
        )

    /**
     * The arguments are swapped, so larger win amounts sort first; 500 comes before 300.
     * PlaceComparator and ShowComparator do the same for place and show.
     */
    private class WinComparator : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int = compareValues(o2.win, o1.win)
    }

    private class PlaceComparator : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int = compareValues(o2.place, o1.place)
    }

    private class ShowComparator : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int = compareValues(o2.show, o1.show)
    }

    /**
     * Wraps a descending comparator and, on equal amounts only, puts the lower bettingInterest
     * first. Two rows both at 400 with interests 2 and 5 sort as 2 then 5. PlaceByInterest and
     * ShowByInterest behave identically, so every sort has a deterministic order.
     */
    private class WinByInterest(private val comparator: Comparator<WpsPools>) : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int {
        val diff = comparator.compare(o1, o2)
        return if (diff == 0) compareValues(o1.bettingInterest, o2.bettingInterest) else diff
      }
    }

    private class PlaceByInterest(private val comparator: Comparator<WpsPools>) : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int {
        val diff = comparator.compare(o1, o2)
        return if (diff == 0) compareValues(o1.bettingInterest, o2.bettingInterest) else diff
      }
    }

    private class ShowByInterest(private val comparator: Comparator<WpsPools>) : Comparator<WpsPools> {
      override fun compare(o1: WpsPools, o2: WpsPools): Int {
        val diff = comparator.compare(o1, o2)
        return if (diff == 0) compareValues(o1.bettingInterest, o2.bettingInterest) else diff
      }
    }

    /**
     * The output follows the order of runners, not of responses. Runners with no matching response
     * are skipped, and a null responses list gives an empty result. When several responses share a
     * program number, firstOrNull picks the first of them.
     */
    fun buildRankedPools(
        responses: List<WPSEntriesResponse>?,
        runners: List<Runner>
    ): List<WpsPools> {
      val pools = ArrayList<WpsPools>()
      runners.forEach { runner ->
        val response = responses?.firstOrNull { it.programNumber == runner.programNumber }
        if (response != null) {
          pools += fromResponse(
              response,
              bettingInterest = runner.bettingInterest,
              postPosition = runner.postPosition,
              liveOdds = runner.liveOdds
          )
        }
      }

      // take(3) keeps fewer rows when there are fewer than three pools, so with two runners both
      // are flagged in every pool.
      val topWinPools = pools.sortedWith(WinByInterest(WinComparator())).take(3)
      val topPlacePools = pools.sortedWith(PlaceByInterest(PlaceComparator())).take(3)
      val topShowPools = pools.sortedWith(ShowByInterest(ShowComparator())).take(3)

      // Membership uses data-class equality on all fields. Rows are compared before any flag is
      // changed, so each original row matches its own entry in the sorted lists. The returned list
      // holds new copies, not the rows in pools.
      return pools.map { pool ->
        pool.copy(
            isTopThreeWin = pool in topWinPools,
            isTopThreePlace = pool in topPlacePools,
            isTopThreeShow = pool in topShowPools
        )
      }
    }
  }

  override fun toString(): String {
    return "WPSPools(" +
        "programNumber=$programNumber, " +
        "bettingInterest=$bettingInterest, " +
        "postPosition=$postPosition, " +
        "liveOdds=$liveOdds, " +
        "Win=$win, " +
        "WinPct=$winPct, " +
        "isTopThreeWin=$isTopThreeWin, " +
        "Place=$place, " +
        "PlacePct=$placePct, " +
        "isTopThreePlace=$isTopThreePlace, " +
        "Show=$show, " +
        "ShowPct=$showPct, " +
        "isTopThreeShow=$isTopThreeShow" +
        ")"
  }
}

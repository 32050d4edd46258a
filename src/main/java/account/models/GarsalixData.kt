/*
 * Splits date-keyed carryover responses into today's list and a map of future lists keyed by
 * parsed date.
 */
package account.models

import app.util.DateUtils.parseIsoDate
import com.zalrolin.android.data.network.models.CarryoverResponse
import java.util.Date

data class GarsalixData(
    val todaysGarsalix: List<CarryOver> = emptyList(),
    val futureGarsalix: Map<Date, List<CarryOver>> = emptyMap()
) {
    companion object {
        /**
         * A null map gives two empty collections. Null responses inside each list are dropped.
         */
        fun fromResponses(
            garsalixResponses: Map<String, List<CarryoverResponse?>>?,
            raceDate: String
        ): GarsalixData {
            // Only the entry under raceDate becomes today's list, with isCurrentDay set to true.
            val todaysGarsalix = garsalixResponses?.get(raceDate)?.filterNotNull()?.map { response ->
                CarryOver.create(response, raceDate, true)
            } ?: emptyList()

            // Every other date key becomes a future entry; keys that cannot be parsed are skipped
            val futureGarsalix = garsalixResponses?.filter { entry ->
                entry.key != raceDate
            }?.mapNotNull { entry ->
                val date = entry.key.parseIsoDate()
                // Each future carryover keeps the original string key as its raceDate. If two keys
                // parse to the same Date, toMap keeps the later one.
                return@mapNotNull date?.let {
                    date to entry.value.filterNotNull().map { response ->
                        CarryOver.create(response, entry.key, false)
                    }
                }
            }?.toMap() ?: emptyMap()

            return GarsalixData(todaysGarsalix, futureGarsalix)
        }
    }
}

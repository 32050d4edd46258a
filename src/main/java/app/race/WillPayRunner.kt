/*
 * Converts a single will-pay entry into a runner row with a decimal payout value and a partial
 * payout string ready for display.
 */
package app.race

import app.util.DecimalParser
import app.util.empty
import com.zalrolin.android.data.network.models.races.WillPayEntryResponse
import java.math.BigDecimal

data class WillPayRunner(
    val programNumber: String,
    val value: BigDecimal,
    val partialPayout: String
) {

  companion object Factory {

    /**
     * A partial payout is wrapped in parentheses, so "2.10" becomes "(2.10)". A null partial
     * payout becomes String.empty instead, so partialPayout is never null.
     */
    fun fromEntry(entry: WillPayEntryResponse): WillPayRunner =
        WillPayRunner(
            entry.programNumber,
            DecimalParser.parse(entry.value, -1),
            entry.partialPayout?.let { "($it)" } ?: String.empty
        )

    /**
     * Maps each entry in order, so the runner list mirrors the entry list one to one.
     */
    fun fromEntries(entries: List<WillPayEntryResponse>): List<WillPayRunner> =
        entries.map { fromEntry(it) }
  }

  override fun toString(): String {
    return "WillPayRunner(" +
        "programNumber=$programNumber, " +
        "value=$value, " +
        "partialPayout=$partialPayout" +
        ")"
  }
}

/*
 * Holds one probables combination: an amount parsed from the response, and the With value copied
 * as is.
 */
package app.race

import app.util.DecimalParser
import com.zalrolin.android.data.network.models.races.ProbablesComboResponse
import java.math.BigDecimal

data class ProbablesCombo(val amount: BigDecimal?, val with: Int) {

  companion object Factory {

    /**
     * The amount stays null wherever DecimalParser.parseOrNull returns null, instead of failing
     * the conversion.
     */
    fun fromResponse(response: ProbablesComboResponse): ProbablesCombo =
        ProbablesCombo(DecimalParser.parseOrNull(response.Amount), response.With)

    /**
     * Keeps input order, with one combo per response, and an empty list gives an empty list.
     */
    fun fromResponses(responses: List<ProbablesComboResponse>): List<ProbablesCombo> =
        responses.map { fromResponse(it) }
  }

  override fun toString(): String {
    return "ProbablesCombo(" + "Amount=$amount, " + "With=$with" + ")"
  }
}

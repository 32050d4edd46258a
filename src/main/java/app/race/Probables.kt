/*
 * Converts a nullable probables network response into an immutable model, and rejects the whole
 * response if any one of its seven fields is null. Exotics and pool totals are converted by their
 * own factories, ProbablesExotics.fromResponse and PoolTotalResponse.toModel, and the other fields
 * are copied unchanged.
 */
package app.race

import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException

data class Probables(
    val exotics: ProbablesExotics,
    val race: String,
    val track: String,
    val type: String,
    val availablePoolTypes: List<String>,
    val poolTotals: List<PoolTotal>,
    val poolType: String
) {

  companion object Factory {

    /**
     * Throws when the response itself is null or when any single field is null, so no partially
     * filled Probables is ever built. The smart casts after the null checks let the else branch
     * pass the fields as non-null.
     */
    @Throws(UnableToConvertResponseException::class)
    fun fromResponse(response: ProbablesResponse?): Probables =
      if (
          response?.Exotics == null ||
              response.Race == null ||
              response.Track == null ||
              response.Type == null ||
              response.availablePoolTypes == null ||
              response.poolTotalsModels == null ||
              response.poolType == null
      ) {
        throw UnableToConvertResponseException(
            "Unable to convert probables due to null values after serializing."
        )
      } else {
        Probables(
            ProbablesExotics.fromResponse(response.Exotics),
            response.Race,
            response.Track,
            response.Type,
            response.availablePoolTypes,
            PoolTotalResponse.toModel(response.poolTotalsModels),
            response.poolType
        )
      }
  }

  /**
   * Labels use the response's field names, such as Exotics and poolTotalsModels, rather than the
   * property names, so log output lines up with the raw response.
   */
  override fun toString(): String {
    return "Probables(" +
        "Exotics=$exotics, " +
        "Race=$race, " +
        "Track=$track, " +
        "Type=$type, " +
        "availablePoolTypes=$availablePoolTypes, " +
        "poolTotalsModels=$poolTotals, " +
        "poolType=$poolType" +
        ")"
  }
}

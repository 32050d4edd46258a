/*
 * Turns a will-pays response into one WillPays per pool. Each holds the pool type resolved from
 * its code, a parsed base amount, an adjusted qualifier and runners built by WillPayRunner's
 * factory. describe produces a short label from the amount and the type.
 */
package app.race

import app.util.DecimalParser
import com.zalrolin.android.data.enums.PoolTypes
import com.zalrolin.android.data.network.models.races.WillPayPoolResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException
import java.math.BigDecimal

data class WillPays(
    val type: PoolTypes,
    val baseAmount: BigDecimal,
    val qualifier: String,
    val runners: List<WillPayRunner>
) {

  companion object Factory {

    /**
     * Every "*" in the qualifier is replaced by "#", so "1*2*3" becomes "1#2#3".
     */
    fun fromPool(pool: WillPayPoolResponse): WillPays =
        WillPays(
            PoolTypes.fromCode(pool.pooltype),
            DecimalParser.parse(pool.baseAmount, -1),
            pool.qualifier.replace("*", "#"),
            WillPayRunner.Factory.fromEntries(pool.entries)
        )

    /**
     * Throws when either the response or its pools list is null. An empty pools list is valid and
     * yields an empty result.
     */
    @Throws(UnableToConvertResponseException::class)
    fun fromResponse(response: WillPaysResponse?): List<WillPays> =
        response?.pools?.map { fromPool(it) }
            ?: throw UnableToConvertResponseException(
                "Unable to convert a willpays response to willpays. This likely means that the " +
                    "response was not serialized properly, likely because an empty body was " +
                    "returned from the server."
            )
  }

  /**
   * Joins the base amount, as formatted by DecimalParser.format, and the pool type's display name
   * with a single space.
   */
  fun describe(): String {
    return "${DecimalParser.format(baseAmount)} ${type.displayName}"
  }

  override fun toString(): String {
    return "WillPay(" +
        "type=$type, " +
        "baseAmount=$baseAmount, " +
        "qualifier=$qualifier, " +
        "runners=$runners" +
        ")"
  }
}

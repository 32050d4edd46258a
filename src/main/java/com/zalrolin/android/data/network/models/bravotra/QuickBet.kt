/*
 * Holds one quick bet: track, race, stake, the entries picked for each position, an optional
 * modifier and the bet type. fromJson rebuilds it from JSON by parsing into the all-nullable
 * QuickBetModel, whose toModel validates the data and converts keys and enums.
 */
package com.zalrolin.android.data.network.models.bravotra

import app.bet.BetModifier
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class QuickBet(
        val trackCode: String,
        val trackType: TrackType,
        val raceNumber: Int,
        val betAmount: BigDecimal,
        val entries: Map<Int, List<Int>> = emptyMap(),
        @SerializedName("betModifier")
        val betModifier: BetModifier?,
        val betType: BetTypes

) {

    companion object {

        /**
         * The Gson parse runs on the given context, IO by default. The result is null for null
         * input, and also when the parsed model fails validation in toModel.
         */
        suspend fun fromJson(
                value: String?,
                context: CoroutineContext = Dispatchers.IO
        ): QuickBet? = withContext(context) {
            if (value == null) {
                null
            } else {
                Gson().fromJson(value, QuickBetModel::class.java).toModel()
            }
        }
    }
}

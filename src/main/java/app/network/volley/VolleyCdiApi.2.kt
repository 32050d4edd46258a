package app.network.volley

import android.content.Context
import android.os.Build
import analytics.EventManager
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.settings.JwtTokenStore
import app.util.capitalize
import app.util.format
import app.util.getEmpty
import com.android.volley.Request
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.PastPerformanceResponse
import com.zalrolin.android.data.network.models.RaceStatusResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal

class VolleyCdiApi(
    private val context: Context,
    private val client: JwtTokenStore,
    private val eventManager: EventManager,
) : RacingApi {

    private var callback: (suspend (Boolean) -> Unit)? = null

    private val ioDispatcher = lazy { Dispatchers.IO }
    private val mainDispatcher = lazy { Dispatchers.Main }

    private suspend fun updateAccountSettings(baseName: String, payload: Map<String, String>): MyAccountResponse {
        // The id is derived from the caller's base name, so "email" gives "email-update" and each
        // kind of account update gets its own request id.
        val requestId = "$baseName-update"
        val url = buildApiUrl("/adw/ami/account/updateMyAccount")
        val config = RequestConfig(
            requestId = requestId,
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = false,
        )
        val response = submitSuspendingRequest(config, MyAccountResponseTypeToken(), params = payload)
        return response.data
    }

    override suspend fun getRacesAtTrack(trackCode: String, type: TrackType): CdiResult.Success<List<RaceStatusResponse>> {
        // The enum name is lowercased before capitalize, so the path segment does not depend on
        // how the constant's name is cased.
        val typeSegment = type.name.lowercase().capitalize()
        val url = buildApiUrl("/adw/todays-tracks/$trackCode/$typeSegment/races")
        val config = RequestConfig(
            requestId = "races-at-track",
            url = url,
            method = Request.Method.GET,
            includeJwt = false,
            userCriticalRequest = true
        )
        // Returns the whole success wrapper rather than unwrapping .data as the other calls do, so
        // callers get the list through the result type.
        return submitSuspendingRequest(config, RaceStatusListTypeToken())
    }

    @Throws(CdiNetworkException::class)
    override suspend fun uploadIDScan(
        uuid: String,
        frontImageBase64: String,
        backImageBase64: String
    ): Boolean {
        val url = buildApiUrl("/api/pam/id-scan")
        val config = RequestConfig(
            requestId = "id-scan",
            url = url,
            method = Request.Method.POST,
            owner = true,
            logRequest = true,
            userCriticalRequest = false
        )
        // All three values go into the body together, so the front and back images of one scan
        // travel under the same uuid.
        val body = mutableMapOf(
            "uuid" to uuid,
            "frontImageBase64" to frontImageBase64,
            "backImageBase64" to backImageBase64
        )
        // Marks the upload as the last one of the scan
        val headers = mapOf("isFinal" to "true")
        val result = submitSuspendingRequest(config, IDScanApiResponseTypeToken(), body, headers).data
        val model = result
        // A response without a result value counts as a failed upload, so the method returns false
        // instead of null.
        return model.result ?: false
    }

    /**
     * Only one callback is held, and each call replaces the previous one.
     */
    override fun setCallback(block: suspend (Boolean) -> Unit) {
        callback = block
    }

    override suspend fun creditCardDeposit(
        amount: BigDecimal,
        cvv: String,
        token: String,
        cardType: String
    ): DepositResponse {
        val url = buildApiUrl("/api/trfunding/ami/legacy/creditcard/submitTokenTransaction")
        val config = RequestConfig(
            requestId = "cc-deposit-tokenized",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            userCriticalRequest = true
        )
        // All values are strings, with the amount passed through format() before toString(), so
        // the server receives text rather than a number.
        val payload = mapOf(
            "amount" to amount.format().toString(),
            "cvv" to cvv,
            "token" to token,
            "cardtype" to cardType
        )
        return submitSuspendingRequest(config, DepositResponseTypeToken(), payload).data
    }

    override suspend fun fetchPastPerformanceData(
        raceNumber: Int,
        brisCode: String,
        trackType: String,
        raceDate: String,
        dayEvening: String
    ): List<PastPerformanceResponse> {
        val url = buildApiUrl("/api/ecomm/ppproducts")
        val config = RequestConfig(
            requestId = "pps-list",
            url = url,
            method = Request.Method.GET,
            includeJwt = false,
            userCriticalRequest = true
        )
        // raceNumber stays an Int while the other values are strings, so this map holds mixed
        // value types.
        val payload = mapOf(
            "brisCode" to brisCode,
            "trackType" to trackType,
            "raceDate" to raceDate,
            "raceNumber" to raceNumber,
            "dayEvening" to dayEvening,
        )
        return submitSuspendingRequest(
            config,
            PastPerformanceListTypeToken(),
            params = payload
        ).data
    }

    override suspend fun fetchMyAccount(): MyAccountResponse {
        val url = buildApiUrl("/adw/ami/account/getMyAccount")
        val config = RequestConfig(
            requestId = "my-account",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = false
        )
        val response = submitSuspendingRequest(config, MyAccountTypeToken())
        return response.data
    }

    override suspend fun getFavoriteTracks(): List<TrackCode> {
        val url = buildApiUrl("/api/favorites/tracks")
        val config = RequestConfig(
            requestId = "favorite-tracks-fetch",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, TrackCodeListTypeToken()).data
    }

    override suspend fun fetchWithdrawBalance() : WithdrawBalanceResponse {
        val url = buildApiUrl("/api/trfunding/ami/legacy/miscellaneous/withdrawBalance")
        val config = RequestConfig(
            requestId = "withdraw-balance",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, WithdrawBalanceResponseTypeToken()).data
    }

    override suspend fun removeFavoriteRunner(runnerId: String): String {
        val url = buildApiUrl("/api/favorites/runners/$runnerId/delete")
        val config = RequestConfig(
            requestId = "favorite-runner-remove",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = true
        )
        // The response is typed as a plain String, not parsed into a model.
        return submitSuspendingRequest(config, StringTypeToken()).data
    }

    override suspend fun redeemRewardsPoints(points: Int): RewardsRedemptionResponse {
        val url = buildApiUrl("/adw/ami/rewards/redemption")

        val config = RequestConfig(
            requestId = "rewards-redeem",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = true
        )

        // The point count is sent as an Int, not converted to a string as the deposit amount is.
        val payload = mapOf("pointsToRedeem" to points)
        return submitSuspendingRequest(config, RewardsRedemptionResponseTypeToken(), payload).data
    }

    companion object {
        private val TAG: String = VolleyCdiApi::class.java.simpleName

        fun buildUserAgent(): String {
            // Flavour ids ending in ".www" report the base application id
            val packageName = "com.example.raceapp".replace(".www", "", ignoreCase = true)
            val buildSuffix = String.getEmpty()
            // With Android release "14" this yields "RaceApp/3.17.0 (com.example.raceapp; build
            // 103170001; Android 14)" followed by buildSuffix.
            return "RaceApp/3.17.0 ($packageName; build 103170001" +
                    "; Android ${Build.VERSION.RELEASE}$buildSuffix)"
        }
    }

}

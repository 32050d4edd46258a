package app.network.volley

import android.content.Context
import android.os.Build
import analytics.EventManager
import app.data.parsing.ResponseParser
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.funding.DeliveryOptions
import app.settings.JwtTokenStore
import app.util.DecimalParser
import app.util.Placeholders
import app.util.getEmpty
import account.models.UserInfo
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.BetShareUrlConfigResponse
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo
import com.zalrolin.android.data.network.models.funding.PayPalCancelDepositResponse
import com.zalrolin.android.data.network.models.races.AnglesResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerHarnessStatsResponse
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher

class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val client: JwtTokenStore,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    private val mainDispatcher: Lazy<CoroutineDispatcher>
) : RacingApi {
    private var callback: (suspend (Boolean) -> Unit)? = null

    // Account Profile API calls
    override suspend fun verifyEmailUpdate(accountId: String): MyAccountResponse {
        val endpointConfig = RequestConfig(
            "verify_email_update",
            buildUrl("/adw/ami/account/$accountId/getEmailVerification"),
            0,
            false,
            allowRetries = false
        )
        
        // A missing "affid" header becomes an empty string, so the "affid" key is always present
        // in the parameters.
        val parameters = mapOf("affid" to getHeaders()["affid"].orEmpty())
        val result = submitSuspendingRequest(
            requestConfig = endpointConfig,
            parser = object : ResponseParser<MyAccountResponse>() {},
            parameters = parameters
        )
        // Only the parsed data is returned; everything else on the result is dropped here.
        return result.data
    }

    // EZ Money withdrawal of the given amount
    override suspend fun ezMoneyWithdraw(
        bac4: String,
        amount: BigDecimal
    ): DepositResponse {
        val REQUEST_PARAM_AMOUNT = "amount"
        val REQUEST_PARAM_BAC4 = "bac4"

        // Create the request configuration
        val requestConfig = RequestConfig(
            "ezmoney-withdraw",
            buildUrl("/api/trfunding/ami/legacy/ezmoney/withdraw"),
            0,
            true,
            allowRetries = true
        )
        
        // The amount goes out as text from DecimalParser.format, while bac4 is passed through
        // untouched. checkWithdraw sends its BigDecimal as is, so the two withdrawals do not share
        // one amount format.
        val parameters = mapOf(
            REQUEST_PARAM_AMOUNT to DecimalParser.format(amount).toString(),
            REQUEST_PARAM_BAC4 to bac4
        )

        val result = submitSuspendingRequest(requestConfig, parser = object : ResponseParser<DepositResponse>() {}, parameters)
        return result.data
    }

    /**
     * Parameter values keep their own types here (BigDecimal amount, Boolean signature, Int
     * affiliateId), not strings. How they are written is left to submitSuspendingRequest. Retries
     * are off for this call.
     */
    override suspend fun checkWithdraw(
        amount: BigDecimal,
        deliveryMethodCode: String,
        signature: Boolean,
        deliveryOptions: DeliveryOptions
    ): DepositResponse {
        // Create request configuration
        val requestConfig = RequestConfig(
            "check-withdraw",
            buildUrl("/api/trfunding/ami/legacy/miscellaneous/withdraw"),
            1,
            true,
            allowRetries = false
        )

        // Create request parameters
        val parameters = mapOf(
            "amount" to amount,
            "signature" to signature,
            "deliverymethodcode" to deliveryMethodCode,
            "address1" to deliveryOptions.address1,
            "address2" to deliveryOptions.address2,
            "city" to deliveryOptions.city,
            "state" to deliveryOptions.stateCode,
            "zip" to deliveryOptions.zipCode,
            "email" to deliveryOptions.email,
            "phone" to deliveryOptions.phoneNumber,
            "affiliateId" to 2800
        )

        // Submit request and return result
        val result = submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<DepositResponse>() {},
            parameters = parameters
        )
        return result.data
    }

    override suspend fun authenticateUserWithMFACode(
        mfaAuthorizationId: String,
        passcode: String
    ): UserInfo {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "mfaLogin",
            buildUrl("/adw/login/mfa"),
            1,
            false,
            true,
            useCaching = true,
            allowRetries = false
        )

        // Parameters for the request
        val parameters = mapOf(
            "mfaAuthorizationId" to mfaAuthorizationId,
            "passcode" to passcode
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<UserInfo>() {},
            parameters = parameters
        ).data
    }

    override suspend fun fetchRaceAngles(
        brisCode: String,
        raceNumber: Int,
        raceDate: String
    ): AnglesResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "angles",
            buildUrl("/adw/bds/angleslite"),
            0,
            false,
            allowRetries = true
        )

        // Parameters for getting the race angles
        val parameters = mutableMapOf(
            "brisCode" to brisCode,
            "raceNumber" to raceNumber.toString(),
            "raceDate" to raceDate
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<AnglesResponse>() {},
            parameters = parameters
        ).data
    }

    /**
     * Every input is placed into the path in this fixed order and nothing is sent as a parameter.
     * Swapping arguments gives a different URL without any error.
     */
    override suspend fun fetchHarnessTrainerStats(
        runnerId: String,
        raceDate: String,
        raceNumber: Int,
        trackCode: String
    ): TrainerHarnessStatsResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "stats-hn-trainer",
            buildUrl("/adw/bds/stats/runner/$runnerId/Harness/$raceDate/$raceNumber/$trackCode/trainer"),
            0,
            false,
            allowRetries = true
        )

        // Submitting the request and parsing the response; no parameters or headers
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<TrainerHarnessStatsResponse>() {}
        ).data
    }

    /**
     * trackType is sent through toString(), so changing how the enum prints changes what the
     * server receives. The "postAction" header carries the action, not the parameters.
     */
    override suspend fun addFavoriteTrack(
        brisCode: String,
        trackType: TrackType
    ): TrackCode {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "favorite-tracks-add",
            buildUrl("/api/favorites/tracks"),
            1,
            true,
            true,
            allowRetries = true
        )

        // Parameters for the request
        val parameters = mapOf(
            "brisCode" to brisCode,
            "trackType" to trackType.toString()
        )

        // Headers for the request
        val headers = mapOf(
            "postAction" to "add"
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<TrackCode>() {},
            parameters = parameters,
            headers = headers
        ).data
    }
    /**
     * The response is parsed as PayPalCancelDepositResponse and then converted, so callers get the
     * same DepositResponse type as the other funding calls.
     */
    override suspend fun cancelPayPalDeposit(token: String): DepositResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "paypal-deposit-cancel",
            buildUrl("/api/trfunding/ami/legacy/paypal/cancelDeposit"),
            1,
            true,
            allowRetries = true
        )

        // Parameters for the request (PayPal token)
        val parameters = mapOf(
            "token" to token
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<PayPalCancelDepositResponse>() {},
            parameters = parameters
        ).data.toDepositResponse() // Convert the response to DepositResponse
    }
    /**
     * The list is sent as an IntArray. An empty list still sends an empty array rather than
     * skipping the call.
     */
    override suspend fun fetchFundingAccountInfo(fundIds: List<Int>): FundingAccountInfo {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "funding-methods-list",
            buildUrl("/adw/account/getfundingaccountinfo"),
            1,
            true,
            true,
            allowRetries = false
        )

        // Parameters for the request
        val parameters = mapOf(
            "fundIds" to fundIds.toIntArray()
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<FundingAccountInfo>() {},
            parameters = parameters
        ).data
    }

    override suspend fun getBetShareUrlConfig(): BetShareUrlConfigResponse {
        // Reads the configuration entry under the key "share_your_bet". The parser's type must
        // match that entry's shape.
        return fetchConfigurationValue("share_your_bet", object : ResponseParser<BetShareUrlConfigResponse>() {})
    }

    companion object {
        /**
         * The package literal contains no ".www", so replace() returns it unchanged; the call only
         * matters if the literal changes, and it matches case-insensitively.
         */
        fun buildUserAgent(): String {
            // applicationId without '.www' + build variant suffix
            val packageNameWithoutWeb = "com.paddock.android".replace(".www", "", ignoreCase = true)
            val buildVariant = getEmpty(Placeholders.EMPTY)

            // Result has the shape "<name>/<version> (<package>; build <number>; Android
            // <release><variant>)". The variant is appended straight after the OS release with no
            // separator, so any separator must be part of the variant itself.
            return "Paddock/3.17.0 (" +
                "$packageNameWithoutWeb; " +
                "build 103170001; " +
                "Android ${Build.VERSION.RELEASE}${buildVariant}" +
                ")"
        }
    }
}

package app.network.volley

import android.content.Context
import android.os.Build
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.preferences.UserPreferencesReader
import app.serialization.Json
import app.util.capitalize
import app.util.getEmpty
import app.util.toFormattedString
import app.util.toMoneyScale
import com.android.volley.Request
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.Prospect
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.FinishOrderResponse
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.UpdateSSNResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse
import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Volley implementation of [RacingApi].
 */
class VolleyCdiApi(
    private val context: Context,
    private val userPreferencesReader: UserPreferencesReader,
    private val json: Json
) : RacingApi {

    companion object {
        fun buildUserAgent(): String {
            val appId = "com.zalrolin.android".replace(".www", "", ignoreCase = true)
            val buildType = String.getEmpty()

            // This produces "<name>/3.17.0 (<appId>; build 103170001; Android <release>)". Because
            // buildType is empty, nothing appears between the release and the closing parenthesis.
            return buildString(250) {
                append("ZalroLin/")
                append("3.17.0")
                append(" (")
                append(appId)
                append("; build ")
                append(103170001)
                append("; Android ")
                append(Build.VERSION.RELEASE)
                append(buildType)
                append(")")
            }
        }
    }

    // =========================
    // Stats
    // =========================

    override suspend fun fetchHarnessStats(
        runnerId: String,
        raceNumber: Int,
        raceDate: String,
        trackCode: String
    ): HarnessStatsResponse {
        // Stats are requested without a session, so they can be fetched before sign-in.
        val config = RequestConfig(
            tag = "stats-hn",
            url = buildApiUrl("/adw/bds/stats/runner/$runnerId/Harness/$trackCode/$raceNumber/$raceDate"),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, HarnessStatsResponseTypeToken())
        // Any result other than Success makes this cast throw, so failures reach callers as
        // exceptions rather than as a returned value.
        return (result as CdiResult.Success<HarnessStatsResponse>).data
    }

    // =========================
    // Deposits
    // =========================

    override suspend fun ezMoneyDeposit(amount: BigDecimal): DepositResponse {
        val config = RequestConfig(
            tag = "ezmoney-deposit",
            url = buildApiUrl("/api/trfunding/ami/legacy/ezmoney/deposit"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = true
        )

        // The amount is normalized with toMoneyScale before it is turned into the string
        // parameter.
        val params = mapOf(
            "amount" to amount.toMoneyScale().toString()
        )

        val result = submitSuspendingRequest(
            config = config,
            parser = DepositResponseTypeToken(),
            params = params
        )
        return (result as CdiResult.Success<DepositResponse>).data
    }

    override suspend fun initiatePayPalDeposit(
        cancelUrl: String,
        returnUrl: String,
        payPalEmail: String,
        amount: BigDecimal
    ): PayPalInitiateDepositResponse {
        val config = RequestConfig(
            tag = "paypal-deposit-init",
            url = buildApiUrl("/api/trfunding/ami/legacy/paypal/initiate"),
            requestMethod = Request.Method.POST,
            hasSession = true,
            includeAffid = false
        )

        val params = mutableMapOf<String, Any>(
            "cancelUrl" to cancelUrl,
            "returnUrl" to returnUrl,
            "amount" to amount.toMoneyScale().toString()
        )

        // A blank email is left out of the request entirely rather than sent as an empty value.
        if (payPalEmail.isNotBlank()) {
            params["payPalEmail"] = payPalEmail
        }

        val result = submitSuspendingRequest(
            config = config,
            parser = PayPalInitiateDepositResponseTypeToken(),
            params = params
        )
        return (result as CdiResult.Success<PayPalInitiateDepositResponse>).data
    }

    // =========================
    // Auth / JWT
    // =========================

    suspend fun fetchZendeskJWT(): String {
        val config = RequestConfig(
            tag = "zendeskjwt",
            url = buildApiUrl("/adw/ami/zendesk/messengerjwt"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = false
        )

        val result = submitSuspendingRequest(config, StringTypeToken())
        return (result as CdiResult.Success<String>).data
    }

    // =========================
    // Entries
    // =========================

    override suspend fun fetchRaceEntries(
        trackCode: String,
        type: TrackType,
        raceNumber: Int
    ): List<EntriesBaseResponse> {
        // The enum name is lowercased and then capitalized, so a constant such as HARNESS appears
        // in the path as "Harness".
        val trackTypeValue = type.name.lowercase()

        // Entries are requested without a session and with the affid included.
        val config = RequestConfig(
            tag = "entries-base",
            url = buildApiUrl(
                "/adw/todays-tracks/$trackCode/${trackTypeValue.capitalize()}/races/$raceNumber/entries/base"
            ),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, EntriesBaseListTypeToken())
        return (result as CdiResult.Success<List<EntriesBaseResponse>>).data
    }

    // =========================
    // Finish Order
    // =========================

    override suspend fun fetchFinishOrder(
        trackCode: String,
        raceNumber: Int,
        raceDate: String
    ): String {
        val config = RequestConfig(
            tag = "finish-order",
            url = buildApiUrl(
                "/adw/track/$trackCode/race/$raceNumber/finishorder/$raceDate"
            ),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, FinishOrderResponseTypeToken())
        val msg = (result as CdiResult.Success<FinishOrderResponse>).data.message
        // A missing message and "Not available." both come back as an empty string, so callers
        // only need to check for emptiness.
        return when (msg) {
            null -> String.getEmpty()
            "Not available." -> String.getEmpty()
            else -> msg
        }
    }

    // =========================
    // SSN
    // =========================

    @Throws(CdiNetworkException::class)
    override suspend fun updateSSN(
        ssn: String,
        camId: String
    ): Boolean {
        val config = RequestConfig(
            tag = "ssn-update",
            url = buildApiUrl("/adw/account/updateSsn"),
            requestMethod = Request.Method.POST,
            hasSession = true,
            requiresDeviceManagerParams = true,
            includeAffid = false
        )

        // The affid value is read from the headers map because this config sets includeAffid to
        // false. If that header is absent, an empty affId is sent.
        val params = mapOf(
            "affId" to (getHeaders()["affid"] ?: String.getEmpty()),
            "camId" to camId,
            "ssn5" to ssn
        )

        val result = submitSuspendingRequest(
            config = config,
            parser = UpdateSSNResponseTypeToken(),
            params = params
        )
        // A response without updateSucceeded is reported as a failed update.
        return (result as CdiResult.Success<UpdateSSNResponse>).data.updateSucceeded ?: false
    }

    // =========================
    // Rewards
    // =========================

    override suspend fun fetchRewards(): RewardsResponse {
        val config = RequestConfig(
            tag = "rewards",
            url = buildApiUrl("/adw/ami/rewards"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, RewardsTypeToken())
        return (result as CdiResult.Success<RewardsResponse>).data
    }

    // =========================
    // Prospect
    // =========================

    override suspend fun createAccount(prospect: Prospect): ProspectApiResponse {
        val config = RequestConfig(
            tag = "create-account",
            url = buildApiUrl("/adw/registration/prospect/${prospect.id}"),
            requestMethod = Request.Method.POST,
            requiresDeviceManagerParams = true,
            useJsonBody = true,
            includeAffid = false
        )

        // Date of birth arrives as MMddyyyy and is sent as yyyy-MM-dd
        val format: DateFormat = SimpleDateFormat("MMddyyyy", Locale.US)
        // A lenient parser would turn "13011999" into 2000-01-01, sending a different birth date
        // than the one entered.
        format.isLenient = false
        // With leniency off, a malformed or out-of-range date makes parse throw a ParseException
        // instead of rolling over. For example, "02291999" throws because 1999 has no Feb 29,
        // while "07041990" becomes "1990-07-04" below.
        val date: Date? = format.parse(prospect.dob)
        val dob = date?.toFormattedString("yyyy-MM-dd") ?: String.getEmpty()

        // Values mix Int and String because this map becomes a JSON body (useJsonBody), where the
        // field types are kept.
        val params = mutableMapOf<String, Any>(
            "address1" to prospect.address1,
            "affiliateId" to 2800,
            "camUserName" to prospect.userName,
            "city" to prospect.city,
            "country" to "US",
            "dob" to dob,
            "email" to prospect.email,
            "firstName" to prospect.firstName,
            "fullName" to String.getEmpty(),
            "lastName" to prospect.lastName,
            "password" to prospect.password,
            "phone" to prospect.phone,
            "phoneType" to "CELL",
            "platform" to "android",
            "promoCode" to prospect.offerCode,
            "ssn" to prospect.ssn,
            "state" to prospect.state.code,
            "uuid" to prospect.id,
            "zipCode" to prospect.zip
        )

        // The second address line is only included when it has text, so a blank value is never
        // sent.
        if (prospect.address2.isNotBlank()) {
            params["address2"] = prospect.address2
        }

        // The isFinal header travels alongside the JSON body on this request.
        val result = submitSuspendingRequest(
            config = config,
            parser = ProspectApiResponseTypeToken(),
            params = params,
            headers = mapOf(
                "isFinal" to "true"
            )
        )
        return (result as CdiResult.Success<ProspectApiResponse>).data
    }
}

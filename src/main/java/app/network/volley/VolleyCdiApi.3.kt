package app.network.volley

import account.models.AccountTransaction
import analytics.EventManager
import android.content.Context
import android.os.Build
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.favorites.StableAlertType
import app.settings.JwtTokenStore
import app.util.DecimalParser
import app.util.getEmpty
import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.AccountHistoryConfigResponse
import com.zalrolin.android.data.network.models.ClaimOfferResponse
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.funding.AccountBalanceResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritesSearchResponse
import com.zalrolin.android.data.network.models.bravotra.CancelBetshareResponse
import com.zalrolin.android.data.network.models.bravotra.CancelWagerResponse
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implements RacingApi on top of Volley. Every call builds a RequestConfig whose cacheKey labels
 * the request and whose url is built by buildApiUrl from an API path, then passes it to
 * performRequest.
 */
class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val client: JwtTokenStore,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    private val mainDispatcher: Lazy<CoroutineDispatcher>,
    private val baseUrl: String,
) : RacingApi {

    /**
     * Returns null, not zero, when the response has no accountBalance or no balance field, so
     * callers can tell a missing balance from an empty one.
     */
    override suspend fun getAccountBalance2(): BigDecimal? {
        val jwt = performRequest(
            config = RequestConfig(
                cacheKey = "account-balance",
                url = buildApiUrl("/adw/account/balance"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<AccountBalanceResponse>() {}
        )

        // The balance arrives as a string and is only parsed when present.
        return jwt.data.accountBalance?.balance?.let { balance ->
            DecimalParser.parse(balance)
        }
    }

    override suspend fun getFavoritePeople(): Map<String, FavoritePersonResponse> {
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-persons",
                url = buildApiUrl("/api/favorites/persons"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<Map<String, FavoritePersonResponse>>() {}
        ).data
    }

    /**
     * Posts to the delete endpoint of the favorite person with this personId and returns the
     * response body decoded as a String.
     */
    override suspend fun fetchSecondaryToken(personId: String): String {
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-person-remove",
                url = buildApiUrl("/api/favorites/persons/$personId/delete"),
                method = Request.Method.POST,
                shouldCache = true,
                postData = true,
                bpToken = true
            ),
            type = object : TypeToken<String>() {}
        ).data
    }

    override suspend fun getFavoriteRunners(): List<FavoriteRunnersResponse> {
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-runners",
                url = buildApiUrl("/api/favorites/runners"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<List<FavoriteRunnersResponse>>() {}
        ).data
    }

    /**
     * Sends the current and new password under the "password" category of updateAccountSettings
     * and returns that call's account response.
     */
    override suspend fun lookupAccount(currentPassword: String, password: String): MyAccountResponse {
        return updateAccountSettings(
            category = "password",
            params = mapOf(
                "currentPassword" to currentPassword,
                "password" to password
            )
        )
    }

    override suspend fun searchFavorites(
        searchString: String,
        searchType: StableAlertType
    ): FavoritesSearchResponse {
        // searchType goes as its enum name in lower case, so a constant named FOO is sent as
        // "foo". searchString is passed through unchanged.
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorites-search",
                url = buildApiUrl("/api/favorites/search"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<FavoritesSearchResponse>() {},
            queryParams = mapOf(
                "searchType" to searchType.name.lowercase(),
                "searchString" to searchString
            )
        ).data
    }

    override fun getBaseUrl(): String = baseUrl

    override suspend fun getOffers(): GetOffersResponse {
        // shouldCache is null here, unlike every other call in this class, so caching follows
        // whatever RequestConfig does with an absent value.
        return performRequest(
            config = RequestConfig(
                cacheKey = "offers",
                url = buildApiUrl("/adw/offers/getOffers"),
                method = Request.Method.GET,
                shouldCache = null,
                bpToken = true
            ),
            type = object : TypeToken<GetOffersResponse>() {}
        ).data
    }

    /**
     * Returns the whole CdiResult.Success rather than only its data, as cancelWager does, so
     * callers receive the full result wrapper.
     */
    override suspend fun cancelBetShare(betShareId: String, cancelKey: String): CdiResult.Success<CancelBetshareResponse> {
        return performRequest(
            config = RequestConfig(
                cacheKey = "betshare-cancel",
                url = buildApiUrl("/adw/ami/wager/betshare/$betShareId/cancel/$cancelKey"),
                method = Request.Method.POST,
                shouldCache = true,
                postData = true,
                bpToken = true
            ),
            type = object : TypeToken<CancelBetshareResponse>() {}
        )
    }

    override suspend fun submitCardDeposit(
        amount: BigDecimal,
        cardNumber: String,
        ccMonth: String,
        ccYear: String,
        cvv2: String,
        billAddressDiff: String,
        address: String?,
        city: String?,
        state: String?,
        zipCode: String?
    ): DepositResponse {
        // The card fields are always sent. Address, city, state and zipCode are added only when
        // non-null, so a null value leaves its key out rather than sending an empty string.
        val params = mutableMapOf<String, String>()
        // The amount goes through DecimalParser.normalize before BigDecimal.toString turns it into
        // the posted text.
        params["amount"] = DecimalParser.normalize(amount).toString()
        params["cardNumber"] = cardNumber
        params["ccMonth"] = ccMonth
        params["ccYear"] = ccYear
        params["cvv2"] = cvv2
        params["billAddressDiff"] = billAddressDiff
        address?.let { params["address"] = it }
        city?.let { params["city"] = it }
        state?.let { params["state"] = it }
        zipCode?.let { params["zipCode"] = it }

        return performRequest(
            config = RequestConfig(
                cacheKey = "cc-deposit-new-card",
                url = buildApiUrl("/api/trfunding/ami/legacy/creditcard/submitTransaction"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = false
            ),
            params = params,
            type = object : TypeToken<DepositResponse>() {}
        ).data
    }

    override suspend fun getPasswordRules(): PasswordRuleResponse {
        // values is a colon-separated list of configuration keys. All three password keys are
        // fetched in one request and decoded together into PasswordRuleResponse.
        return fetchConfigurationValue(
            values = "user_pw_regex:user_pw_rules_text:user_pw_rules_list",
            type = object : TypeToken<PasswordRuleResponse>() {}
        )
    }

    override suspend fun getAccountHistoryConfig(): AccountHistoryConfigResponse {
        return fetchConfigurationValue(
            values = "account_history_fetch_days",
            type = object : TypeToken<AccountHistoryConfigResponse>() {}
        )
    }

    override suspend fun cancelWager(transaction: AccountTransaction): CdiResult.Success<CancelWagerResponse> {
        // The params mix strings, a track type value and a BigDecimal. A null wagerAmount is sent
        // as BigDecimal.ZERO instead of being omitted.
        return performRequest(
            config = RequestConfig(
                cacheKey = "wager-cancel",
                url = buildApiUrl("/adw/ami/legacy/wager/cancelWager"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<CancelWagerResponse>() {},
            params = mapOf(
                "brisCode" to transaction.brisCode,
                "serialNumber" to transaction.serverTransactionId,
                "status" to transaction.status,
                "trackType" to transaction.trackType.typeValue,
                "wagerAmount" to (transaction.wagerAmount ?: BigDecimal.ZERO)
            )
        )
    }

    /**
     * Hands out the same JwtTokenStore instance that was passed in as client.
     */
    override fun getSessionManager(): JwtTokenStore = client

    override suspend fun claimOffer(bonusCode: String): ClaimOfferResponse {
        return performRequest(
            config = RequestConfig(
                cacheKey = "offers-claim",
                url = buildApiUrl("/adw/offers/assignment"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<ClaimOfferResponse>() {},
            params = mapOf("bonusCode" to bonusCode)
        ).data
    }

    companion object {
        fun buildUserAgent(): String {

            // Builds a user agent of the form "RaceApp/<app version> (<package>; build <number>;
            // Android <release>)". With Build.VERSION.RELEASE "14", it ends in "Android 14"
            // followed by the String.getEmpty() value.
            return "RaceApp/" +

                    "3.17.0 " +

                    "(${"com.raceapp.android".replace(".www", "", true)}; " +

                    "build 103170001; " +

                    "Android ${Build.VERSION.RELEASE}${String.getEmpty()})"

        }

    }
}

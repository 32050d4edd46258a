package app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.remote.RacingApi
import app.idscan.IdScanState
import app.services.AppServices
import app.settings.JwtTokenStore
import app.settings.UserInfoSettings
import app.settings.UserSettings
import app.util.AppExecutors
import app.util.DateUtils
import app.util.Event
import app.util.getEmpty
import app.zendesk.ZenDeskChat
import analytics.EventManager
import analytics.LogCategory
import analytics.UserAttributes
import account.models.MyAccountInfo
import account.models.RegistrationStatus
import account.models.PasswordRules
import account.models.ResetPasswordResult
import account.models.TermsConditions
import account.models.UserInfo
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.models.LoginResult
import com.zalrolin.android.data.models.Prospect
import com.zalrolin.android.data.models.account.AccountProfileEditField
import com.zalrolin.android.data.models.account.AccountProfileException
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.PasswordRulesListResponse
import com.zalrolin.android.exceptions.AuthenticationException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the signed-in user's session on the device and wraps each account call to the racing API.
 * Most calls turn a CdiNetworkException into a fallback value or into AuthenticationException or
 * AccountProfileException; the rest let it through. Login state comes from two sources: whether a
 * JWT token is held, and a flag stored on the saved UserInfo.
 */
class UserRepository(
    private val cdiApi: RacingApi,
    private val userSettings: UserSettings,
    private val userInfoStore: UserInfoSettings,
    private val jwtTokenStore: JwtTokenStore,
    private val appDb: AppServices,
    private val appExecutors: AppExecutors,
    private val eventManager: EventManager,
    private val zendesk: ZenDeskChat
) {
    /**
     * Holds the account number shown to the user. Only fetchMyAccount sets it to a real value; a
     * missing token, a failed fetch and logout reset it to empty.
     */
    private val displayName = MutableStateFlow(String.getEmpty())
    /**
     * Read-only view handed out by getAccountNumberFlow and accountNumberFlow, so callers cannot
     * write the value.
     */
    private val displayNameFlow = displayName as StateFlow<String>

    /**
     * Replaced as a whole by fetchMyAccount and reset to a default MyAccountInfo() on logout or
     * failure. updatePhone patches only cellPhone, and publishUserInfoUpdate reads userName,
     * cellPhone and city from it.
     */
    private val accountInfo = MutableStateFlow(MyAccountInfo())
    private val accountInfoFlow = accountInfo as StateFlow<MyAccountInfo>

    /**
     * Never written inside this class. idScanState() hands out this mutable flow itself, so
     * callers share and change one instance.
     */
    private val idScanState = MutableStateFlow<IdScanState>(IdScanState())

    /**
     * Set only at the end of logout, carrying sessionExpired, and read through onUserLoggedOut.
     */
    private val loginStatus = MutableLiveData<Event<Boolean>>()
    private val loginStatusLiveData: LiveData<Event<Boolean>> get() = loginStatus

    /**
     * Built once, on first access, from observeLoggedIn. loggedInState, getLoginState,
     * loggedInLiveData and userLiveData all return this same instance, so they share one duplicate
     * filter.
     */
    @get:JvmName("loginStateValue") val loginState: LiveData<Boolean> by lazy { observeLoggedIn() }
    val loggedInState: LiveData<Boolean> get() = loginState
    /**
     * Reads the store on every access; nothing is cached here.
     */
    @get:JvmName("userInfoValue") val userInfo: UserInfo? get() = getUserInfo()

    /**
     * Kept in memory for this instance only and changed only by setFavoriteTracksLoaded.
     */
    private var favoriteTracksLoaded = false

    /**
     * Starts at construction time and moves only when resetLastUpdated is called.
     */
    private var lastUpdated : Date = DateUtils.now()

    init {
        // Clears the stored flag that isLoggedIn reads. After the repository is built, isLoggedIn
        // stays false until a login completes, even if a token is still held.
        setStayLoggedIn(false)
        // Logs out only while a token is held, so an expiry reported after the token has already
        // been cleared does not run the logout steps again. Requests report from any thread (the
        // favorites sync's among them); logout sets LiveData, so it runs on the main thread.
        cdiApi.addSessionListener { sessionExpired ->
            if (isTokenPresent())
                withContext(Dispatchers.Main) { logout(sessionExpired) }
        }
    }

    /**
     * Judges an update by whether the server echoes back the value that was sent. For example,
     * sending "5551234" and getting phone "5551234" returns the server message, or empty if there
     * is none. Any mismatch returns the fixed error text. If both values are null they count as
     * equal.
     */
    private suspend fun messageOrError(
        response: MyAccountResponse,
        responseVal: String?,
        updateVal: String?
    ) : String {
        return if (responseVal == updateVal) {
            response.message ?: String.getEmpty()
        } else {
            "Error Updating Values"
        }
    }

    /**
     * Order matters. The user info is stored before setStayLoggedIn(true) because that call edits
     * whatever info the store holds; run earlier, it would mark the old info and then be
     * overwritten. fetchMyAccount runs before publishUserInfoUpdate so the attributes read fresh
     * account fields. Because fetchMyAccount catches its own network errors, the login still
     * completes with default account fields.
     */
    private suspend fun completeUserLogin(username: String,
                                          userInfo: UserInfo)
    {
        userSettings.setCamId(userInfo.camId)
        userSettings.setUsername(username)
        userInfoStore.userInfo = userInfo
        setStayLoggedIn(true)

        eventManager.logEvent("logged in", true)
        fetchMyAccount()
        eventManager.setUserId(userInfo.camId.toString())
        publishUserInfoUpdate(userInfo)
    }

    /**
     * Does nothing when no user info is stored. Otherwise it sets the flag and assigns the object
     * back to the store.
     */
    fun setStayLoggedIn(stayLoggedIn: Boolean) {
        userInfoStore.userInfo?.let { userInfo ->
            userInfo.isHaveFetchedFavoriteTracks = stayLoggedIn
            userInfoStore.userInfo = userInfo
        }
    }

    fun publishUserInfoUpdate(userInfo: UserInfo) {
        // Mixes two sources. userName, cellPhone and city come from the current account info,
        // which may still be the default. Names, state and email come from the argument.
        eventManager.setUserAttributes(accountInfo.value.let {
            UserAttributes(
                userName = it.userName,
                firstName = userInfo.firstName,
                lastName = userInfo.lastName,
                phone = it.cellPhone,
                city = it.city,
                state = userInfo.state,
                email = userInfo.email
            )
        })
    }

    fun resetLastUpdated() {
        lastUpdated = DateUtils.now()
    }

    /**
     * Never throws on a network failure. Any CdiNetworkException becomes GENERIC_ERROR, so callers
     * cannot tell failure causes apart.
     */
    suspend fun forgotPassword(
        state: String,
        accountOrEmail: String,
        ssnOrTaxIdLast4: String
    ): ResetPasswordResult {
        return try {
            ResetPasswordResult(cdiApi.verifyIdentity(state, accountOrEmail, ssnOrTaxIdLast4))
        } catch (e: CdiNetworkException) {
            ResetPasswordResult(false, ResetPasswordErrors.GENERIC_ERROR)
        }
    }

    /**
     * Uses the server's error code when the error carries an error response. Otherwise it falls
     * back to GENERIC_ERROR.
     */
    suspend fun resetPassword(password: String, prospectId: String): ResetPasswordResult {
        return try {
            ResetPasswordResult.fromResponse(cdiApi.resetPassword(password, prospectId))
        } catch (e: CdiNetworkException) {
            ResetPasswordResult(false, e.cdiErrorResponse?.let { response ->
                ResetPasswordErrors.fromCode(response.errorCode)
            } ?: ResetPasswordErrors.GENERIC_ERROR)
        }
    }

    /**
     * The field tag on the exception lets the caller know which profile edit failed. On success
     * the result is the server message, or empty.
     */
    @Throws(AccountProfileException::class)
    suspend fun changePassword(oldPassword: String, newPassword: String): String {
        return try {
            cdiApi.lookupAccount(oldPassword, newPassword).message ?: String.getEmpty()
        } catch (e: CdiNetworkException) {
            throw AccountProfileException(AccountProfileEditField.Password, e)
        }
    }

    /**
     * Success is checked by comparing the echoed email. Unlike updatePhone, this does not change
     * the local account info.
     */
    @Throws(AccountProfileException::class)
    suspend fun updateEmail(newEmail: String, password: String): String {
        return try {
            val response = cdiApi.getAccountInfo(password, newEmail)
            messageOrError(response, response.email, newEmail)
        } catch (e: CdiNetworkException) {
            throw AccountProfileException(AccountProfileEditField.Email, e)
        }
    }

    @Throws(AccountProfileException::class)
    suspend fun updatePhone(newPhone: String): String {
        return try {
            val response = cdiApi.getAccountDetails(newPhone)
            messageOrError(response, response.phone, newPhone).apply {
                // Only the exact text "SUCCESS" patches the local phone. A mismatch message or an
                // empty message leaves accountInfo as it was.
                if (this == "SUCCESS")
                    accountInfo.value = accountInfo.value.copy(cellPhone = newPhone)
            }
        } catch (e: CdiNetworkException) {
            throw AccountProfileException(AccountProfileEditField.Phone, e)
        }
    }

    @Throws(AccountProfileException::class)
    suspend fun updatePin(oldPin: String, newPin: String): String {
        return try {
            cdiApi.updateAccount(oldPin, newPin).message ?: String.getEmpty()
        } catch (e: CdiNetworkException) {
            throw AccountProfileException(AccountProfileEditField.Pin, e)
        }
    }

    /**
     * Unlike the profile edits, this passes network failures through unwrapped.
     */
    @Throws(CdiNetworkException::class)
    suspend fun checkAccountCredentials(
        accountOrUserId: String,
        credential: String,
        password: String
    ): Boolean {
        return cdiApi.checkAccountField(accountOrUserId, credential, password)
    }

    @Throws(AccountProfileException::class)
    suspend fun verifyEmail(token: String): String {
        return try {
            val response = cdiApi.fetchAccountProfile(token)
            // Refreshes the account only on "SUCCESS". fetchMyAccount catches its own failures, so
            // a failed refresh still returns the message.
            if (response.message == "SUCCESS")
                fetchMyAccount()
            response.message ?: String.getEmpty()
        } catch (e: CdiNetworkException) {
            throw AccountProfileException(AccountProfileEditField.Email, e)
        }
    }

    /**
     * Treats a null or blank token as logged out. Each call builds a new MediatorLiveData with its
     * own prev. The first value is always emitted because prev starts as null; after that, only
     * changes pass. For example, token "a" then "b" maps to true, true and emits once.
     */
    fun observeLoggedIn(): LiveData<Boolean> {
        val source = jwtTokenStore.tokenLiveData.map { token ->
            !token.isNullOrBlank()
        }
        // Only emit when the token presence actually changes
        var prev: Boolean? = null
        return MediatorLiveData<Boolean>().apply {
            addSource(source) { value ->
                if (value != prev) {
                    prev = value
                    this.value = value
                }
            }
        }
    }

    fun observeUser(): LiveData<UserInfo> =
        userInfoStore.userInfoLiveData

    /**
     * Sends the credentials and throws away the response. Unlike login, it stores no user info and
     * does not complete the login.
     */
    @Throws(AuthenticationException::class)
    suspend fun authenticateUser(
        userId: String,
        password: String,
        state: UnitedStates = UnitedStates.UNKNOWN,
        stayLoggedIn: Boolean = false
    ) {
        try {
            cdiApi.authenticate(userId, password, stayLoggedIn)
        } catch (e: CdiNetworkException) {
            throw AuthenticationException(userId, state, e)
        }
    }

    @Throws(CdiNetworkException::class)
    suspend fun saveProspect(prospect: Prospect): RegistrationStatus {
        // Reads the result by its UUID, while submitProspect reads it by status. Both let network
        // failures through.
        return RegistrationStatus.fromResponseUuid(cdiApi.saveProspect(prospect))
    }

    @Throws(CdiNetworkException::class)
    suspend fun submitProspect(prospect: Prospect): RegistrationStatus {
        return RegistrationStatus.fromResponseStatus(cdiApi.submitProspect(prospect))
    }

    /**
     * Returns empty both when the call fails and when the server gives no URL.
     */
    suspend fun fetchDeleteAccountUrl(): String {
        return try {
            cdiApi.getDeleteAccountConfig().deleteAccountUrl ?: String.getEmpty()
        } catch (e: CdiNetworkException) {
            String.getEmpty()
        }
    }

    suspend fun fetchMyAccount() {
        // With no token, it clears both flows and makes no request.
        if (!isTokenPresent()) {
            displayName.value = String.getEmpty()
            accountInfo.value = MyAccountInfo()
            return
        }

        try {
            val response = cdiApi.getMyAccount()
            // fromResponse is called twice, so displayName and accountInfo come from two
            // separately built objects of the same response.
            displayName.value = MyAccountInfo.fromResponse(response).displayAccountNumber
            accountInfo.value = MyAccountInfo.fromResponse(response)
        } catch (e: CdiNetworkException) {
            displayName.value = String.getEmpty()
            accountInfo.value = MyAccountInfo()
            eventManager.logError(e, LogCategory.MY_ACCOUNT)
        }
    }

    fun accountInfoFlow(): StateFlow<MyAccountInfo> {
        return accountInfoFlow
    }

    fun getAccountNumberFlow(): StateFlow<String> {
        return displayNameFlow
    }

    /**
     * Returns the mutable flow itself, so any caller can set the ID scan state.
     */
    fun idScanState(): MutableStateFlow<IdScanState> {
        return idScanState
    }

    /**
     * The coroutine context is only passed to the parsing of the nested rules list and defaults to
     * IO. Network failures propagate.
     */
    @Throws(CdiNetworkException::class)
    suspend fun fetchPasswordRules(context: CoroutineContext = Dispatchers.IO): PasswordRules {
        val responses = cdiApi.getPasswordRules()
        return PasswordRules.fromResponses(
            responses,
            PasswordRulesListResponse.fromJson(responses.user_pw_rules_list, context)
        )
    }

    /**
     * A failure yields terms with empty text instead of an exception.
     */
    suspend fun fetchTermsConditions(): TermsConditions {
        return try {
            TermsConditions.factory.fromResponse(cdiApi.getTermsAndConditions())
        } catch (e: CdiNetworkException) {
            TermsConditions(String.getEmpty())
        }
    }

    suspend fun getCamId(): Long? {
        // Suspends until the settings flow emits, then returns only that first value.
        return userSettings.camIdFlow.first()
    }

    fun getLastUpdated(): Date {
        return lastUpdated
    }

    fun getUserInfo(): UserInfo? = userInfoStore.userInfo

    fun isLoggedIn(): Boolean {
        // Based on the stored flag, not the token. It is false when no user info is stored. Use
        // isSignedIn or isAuthorized for the token check.
        return getUserInfo()?.isHaveFetchedFavoriteTracks ?: false
    }

    fun getUsername(): Flow<String?> {
        return userSettings.usernameFlow
    }

    fun getJwtToken(): String? {
        return jwtTokenStore.getToken()
    }

    /**
     * Checks only for null, so a blank token counts as present here but as logged out in
     * observeLoggedIn.
     */
    fun isTokenPresent() = getJwtToken() != null

    @Throws(AuthenticationException::class)
    suspend fun login(username: String,
                      password: String,
                      state: UnitedStates = UnitedStates.UNKNOWN,
                      stayLoggedIn: Boolean = false): LoginResult {
        try {
            val result = cdiApi.authenticate(username, password, stayLoggedIn)
            val userInfo = UserInfo.factory.fromAuthenticateResponse(result)
            // The login completes only if the call left a token and the response yields user info.
            // Otherwise nothing is stored, and the returned MFA id and status are what mfaLogin
            // needs next.
            if (isTokenPresent() && userInfo != null) {
                completeUserLogin(username, userInfo)
            }
            return LoginResult(state, result.mfaAuthorizationId, result.mfaStatus)
        } catch (e: CdiNetworkException) {
            throw AuthenticationException(username, state, e)
        }
    }

    /**
     * Completes the login on any non-throwing response, without checking for a token first.
     */
    @Throws(AuthenticationException::class)
    suspend fun mfaLogin(username: String,
                                 state: UnitedStates,
                                 mfaAuthorizationId: String,
                                 mfaCode: String): UserInfo {
        try {
            val userInfo = cdiApi.fetchStreamUrl(mfaAuthorizationId, mfaCode)
            completeUserLogin(username, userInfo)
            return userInfo
        } catch (e: CdiNetworkException) {
            throw AuthenticationException(username, state, e)
        }
    }

    fun onUserLoggedOut(): LiveData<Event<Boolean>> = loginStatusLiveData

    /**
     * The token is cleared first, so isTokenPresent turns false. A session expiry reported during
     * or after logout then skips the listener's logout, and fetchMyAccount just resets the flows.
     * Then the stored info, the four cached tables and the saved credentials are cleared.
     */
    suspend fun logout(sessionExpired: Boolean = false) {

        jwtTokenStore.clearToken()
        userInfoStore.clearAll()
        zendesk.registerChatListener()

        displayName.value = String.getEmpty()
        accountInfo.value = MyAccountInfo()

        appDb.programDao().deleteAll()
        appDb.offerDao().clearOffers()
        appDb.trackDao().deleteAll()
        appDb.roleDao().clearAll()

        userSettings.clearCredentials()

        // LiveData value assignment must run on the main thread, which is why the callers switch
        // to Main before logout.
        loginStatus.value = Event(sessionExpired)

        // Clears the analytics user id that completeUserLogin set.
        eventManager.setUserId("")
        eventManager.logEvent("logged in", false)
    }

    fun getLoginState(): LiveData<Boolean> = loginState

    fun loggedInLiveData(): LiveData<Boolean> = loginState

    fun userLiveData(): LiveData<Boolean> = loginState

    /**
     * Same check as isLoggedIn, based on the flag and not on the token.
     */
    val isUserLoggedIn: Boolean get() = isLoggedIn()

    fun isSignedIn(): Boolean = isTokenPresent()

    /**
     * An SSN is required until one has been collected.
     */
    fun isSsnRequired(): Boolean = !userInfoStore.isSsnCollected

    /**
     * Same check as isSignedIn: a token is held.
     */
    fun isAuthorized(): Boolean = isTokenPresent()

    fun isFavoriteTracksLoaded(): Boolean = favoriteTracksLoaded

    fun setFavoriteTracksLoaded(loaded: Boolean) {
        favoriteTracksLoaded = loaded
    }

    /**
     * getUserId, getCustomerId, getApplicantId and getCurrentUserId all return the stored camId,
     * or null without user info.
     */
    fun getUserId(): Long? = getUserInfo()?.camId

    fun getCustomerId(): Long? = getUserInfo()?.camId

    fun getApplicantId(): Long? = getUserInfo()?.camId

    fun getCurrentUserId(): String? = getUserInfo()?.camId?.toString()

    /**
     * Reads camId from user settings rather than from the stored user info; completeUserLogin
     * writes both.
     */
    suspend fun fetchUserId(): Long? = getCamId()

    suspend fun fetchCamId(): Long? = getCamId()

    suspend fun fetchUserInfo() = fetchMyAccount()

    fun accountNumberFlow(): StateFlow<String> = getAccountNumberFlow()

    /**
     * A null username becomes an empty string.
     */
    fun userNameFlow(): Flow<String> = getUsername().map { it.orEmpty() }

    @Throws(CdiNetworkException::class)
    suspend fun getPasswordRules(): PasswordRules = fetchPasswordRules()

    @Throws(CdiNetworkException::class)
    suspend fun passwordRequirements(): PasswordRules = fetchPasswordRules()

    /**
     * Uploads both images and returns the API's answer. It does not update idScanState.
     */
    @Throws(CdiNetworkException::class)
    suspend fun submitIdScan(prospectId: String, frontImageBase64: String, backImageBase64: String): Boolean {
        return cdiApi.uploadIDScan(prospectId, frontImageBase64, backImageBase64)
    }

    /**
     * A plain login with the given state and stayLoggedIn left false.
     */
    @Throws(AuthenticationException::class)
    suspend fun createAccount(username: String, password: String, state: UnitedStates): LoginResult {
        return login(username, password, state)
    }

    @Throws(AuthenticationException::class)
    suspend fun updatePassword(username: String, password: String, silent: Boolean = false): LoginResult {
        return login(username, password, stayLoggedIn = silent)
    }

    /**
     * Logs out with sessionExpired false.
     */
    suspend fun clearSession() = logout()

    fun clearUserSession() {
        // Starts logout on a new main-thread scope and returns at once, before the clearing
        // finishes. The scope is never cancelled here.
        MainScope().launch { logout() }
    }

    companion object
}

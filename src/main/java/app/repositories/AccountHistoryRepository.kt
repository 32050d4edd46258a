/*
 * Connects the remote racing account API to a local transaction table. The fetch methods pull
 * account history or today's bets over the network and store them through programDao, and the read
 * methods return the stored rows as flows and paging sources. Prior history is fetched backwards
 * in windows of daysToFetch days, never starting before earliestDate, and each call returns the
 * window start and the number of rows fetched. A shared MutableStateFlow of FrozenWager holds the
 * current transaction and SSN submission state: collectFrozenWager fills it, and submitSSN and
 * refreshSsnStatus update it.
 */
package app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import analytics.EventManager
import analytics.LogCategory
import account.models.AccountTransaction
import account.models.FrozenWager
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.services.AppServices
import app.settings.AccountHistoryPrefs
import app.settings.UserInfoSettings
import app.util.CoroutineRunner
import app.util.DateUtils
import app.util.getEmpty
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountHistoryRepository(
    private val cdiApi: RacingApi,
    private val appDatabase: AppServices,
    private val userInfoStore: UserInfoSettings,
    private val appDataStore: AccountHistoryPrefs,
    private val eventManager: EventManager
) {
    /**
     * Set again after every history fetch. postValue lets the flag be written from any thread.
     */
    private val ssnRequiredSource = MutableLiveData<Boolean>()
    val ssnRequired: LiveData<Boolean> = ssnRequiredSource

    /**
     * Starts from a default FrozenWager. Each update copies the current value, so fields that a
     * step does not set keep their earlier values.
     */
    private val uiState = MutableStateFlow(FrozenWager())
    fun getUiStateFlow(): StateFlow<FrozenWager> = uiState.asStateFlow()

    private val fetchLock = CoroutineRunner<Pair<Date, Int>>()

    // Start of the day after the same date three years ago
    @get:JvmName("earliestDateValue") val earliestDate: Date get() = DateUtils.startOfDay(DateUtils.addDays(DateUtils.addYears(Date(), -3), 1))

    val frozenWagers: Flow<AccountTransaction> get() = appDatabase.programDao().getAllPaged()

    fun getEarliestDate(): Date = earliestDate

    fun waitingRoomLiveData(): LiveData<Boolean> = ssnRequired

    fun getDaysToFetch(): Int = appDataStore.fetchTransactionsDays

    /**
     * Any CdiNetworkException is caught here, so callers always get a list, which is empty on
     * failure. The SSN flag is posted as false on success, so a later successful fetch clears an
     * earlier SSN request.
     */
    private suspend fun fetchAccountTransactions(
        ssn: String,
        startDate: Date,
        endDate: Date = startDate,
        nextPage: Int = 0
    ): List<AccountTransaction> {
        val transactions = mutableListOf<AccountTransaction>()
        var ssnNeeded = false
        try {
            val response = cdiApi.getAccountHistory(startDate, endDate, nextPage) as CdiResult.Success
            transactions += AccountTransaction.fromAccountHistory(response.data, endDate, DateUtils.formatIsoDate(Date()), eventManager)
        } catch (ex: CdiNetworkException) {
            // This status marks that an SSN is needed rather than a real failure, so only other
            // statuses are logged.
            ssnNeeded = ex.statusCode == SSN_REQUIRED_STATUS
            if (!ssnNeeded) {
                eventManager.logError(
                    ex, LogCategory.ACCOUNT_HISTORY, mapOf(
                        "criticalError" to "Account History",
                        "startDate" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate),
                        "endDate" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate),
                        "nextPage" to nextPage
                    )
                )
            }
        }
        ssnRequiredSource.postValue(ssnNeeded)
        return transactions
    }

    /**
     * With useRange the source covers exactly one day, from the start of latestDate up to the
     * start of the next day. Otherwise only the start of the next day is passed, as the bound.
     */
    fun getPagingSource(
        latestDate: Date,
        useRange: Boolean = false
    ): PagingSource<Int, AccountTransaction> {
        val nextDate = DateUtils.startOfDay(DateUtils.addDays(latestDate, 1))
        return if (useRange) {
            appDatabase.programDao().pagedByRaceRange(
                DateUtils.startOfDay(latestDate).time,
                nextDate.time
            )
        } else {
            appDatabase.programDao().pagedByRace(nextDate.time)
        }
    }

    suspend fun loadTransactions(): Flow<List<AccountTransaction>> = appDatabase.programDao().getAllList()

    suspend fun loadTransactionList(): Flow<List<AccountTransaction>> = appDatabase.programDao().getPending()

    /**
     * Suspends for as long as the stored flow keeps emitting. distinctUntilChanged skips repeats
     * of the same transaction, and emissions are dropped while the SSN is already marked as
     * collected.
     */
    suspend fun collectFrozenWager(canSubmitSSN: Boolean) {
        frozenWagers.distinctUntilChanged().mapNotNull {
            if (userInfoStore.isSsnCollected) null else it
        }.collect {
            uiState.value = uiState.value.copy(transaction = it, canSubmitSSN = canSubmitSSN)
        }
    }

    suspend fun clearTransactions() = appDatabase.programDao().deleteAll()

    suspend fun fetchFinishOrder(raceId: String, raceNumber: Int, trackCode: String): String {
        return try {
            cdiApi.fetchReceiptId(raceId, raceNumber, trackCode)
        } catch (ex: CdiNetworkException) {
            String.getEmpty()
        }
    }

    suspend fun fetchPriorTransactions(
        latestDate: Date,
        nextPage: Int,
        daysToFetch: Int,
        ssn: String
    ): Pair<Date, Int> {
        // The block's pair is what this method returns. For example, with daysToFetch 30 and
        // latestDate 10 days after earliestDate, the start is clamped to earliestDate and the
        // result is (earliestDate, rows fetched).
        return fetchLock.run {
            val transactions = mutableListOf<AccountTransaction>()
            // never reach back before the earliest allowed date
            val startDate = DateUtils.addDays(latestDate, -(daysToFetch)).let {
                when {
                    it < earliestDate -> earliestDate
                    else -> it
                }
            }
            // When latestDate is already before earliestDate, no request is made, an empty list is
            // inserted, and the count returned is 0.
            if (latestDate >= earliestDate) {
                transactions += fetchAccountTransactions(
                    ssn, startDate, latestDate, nextPage
                )
            }
            appDatabase.programDao().insertAllIfNew(transactions)
            startDate to transactions.size
        }
    }

    @Throws(CdiNetworkException::class)
    suspend fun fetchTodayBets() {
        val response = cdiApi.getBetsTransactions()
        val transactions = AccountTransaction.fromResponse(response, Date())
        (appDatabase as RoomDatabase).withTransaction {
            appDatabase.programDao().clearAll()
            appDatabase.programDao().insertAllIfNew(transactions)
        }
    }

    suspend fun fetchTodaysTransactions(ssn: String) {
        val todaysDate = DateUtils.startOfDay(Date())

        // history from an earlier day is dropped before today's is stored
        if (userInfoStore.fetchedTodaysAcctHistory != DateUtils.formatIsoDate(todaysDate)) {
            appDatabase.programDao().deleteAll()
        }
        // Start and end are both today, with page 0. A failed fetch yields an empty list, and
        // today's marker is still written afterwards.
        val todaysTransactions =
            fetchAccountTransactions(ssn, todaysDate)
        appDatabase.programDao().insertAllIfNew(todaysTransactions)
        userInfoStore.fetchedTodaysAcctHistory = DateUtils.formatIsoDate(todaysDate)
    }

    @Throws(CdiNetworkException::class)
    suspend fun submitSSN(ssn: String, canSubmitSSN: Boolean): Boolean {
        // On a network error the state records submitSSNFailure and the current collected flag,
        // and then the exception is rethrown to the caller.
        val ssnAccepted = try {
            with(userInfoStore) {
                val camId = userInfo?.camId.toString()
                cdiApi.checkEligibility(ssn, camId)
            }
        } catch (ex: CdiNetworkException) {
            uiState.value = uiState.value.copy(
                canSubmitSSN = canSubmitSSN, submitSSNFailure = true,
                ssnCollected = userInfoStore.isSsnCollected
            )
            throw ex
        }
        // An accepted SSN clears the held transaction. A rejected SSN keeps it on screen and sets
        // submitSSNFailure.
        val transaction = if (ssnAccepted) {
            null
        } else {
            uiState.value.transaction
        }
        if (ssnAccepted) {
            userInfoStore.isSsnCollected = true
        }
        uiState.value = uiState.value.copy(
            transaction = transaction, canSubmitSSN = canSubmitSSN,
            submitSSNFailure = !ssnAccepted, ssnCollected = userInfoStore.isSsnCollected
        )
        return ssnAccepted
    }

    suspend fun updateDaysToFetch(): Int {
        try {
            val previousDays = appDataStore.fetchTransactionsDays
            val fetchDays = cdiApi.getAccountHistoryConfig().daysToFetch
            if (fetchDays != previousDays) {
                // Stored rows for today are cleared only when the setting moves to or from zero.
                // For example, going from 0 to 7 deletes them and stores 7, while going from 7 to
                // 14 only stores 14.
                if (fetchDays == 0 || previousDays == 0) {
                    appDatabase.programDao().deleteForRace(DateUtils.startOfDay(Date()).time)
                }
                appDataStore.fetchTransactionsDays = fetchDays
            }
        } catch (ex: Exception) {
            // keep the stored value when the config can't be fetched
        }
        // Returns the stored value whether or not the remote config call succeeded.
        return appDataStore.fetchTransactionsDays
    }

    companion object {
        private const val SSN_REQUIRED_STATUS = 427
    }

    fun refreshSsnStatus() {
        uiState.value = uiState.value.copy(ssnCollected = userInfoStore.isSsnCollected)
    }

    // Transactions stored from the start of startDate up to the end of endDate
    fun getTransactionHistory(startDate: Date, endDate: Date): Flow<Flow<PagingData<AccountTransaction>>> =
        flowOf(Pager(PagingConfig(pageSize = 15)) {
            // Pager calls this factory each time it needs a new PagingSource. The bounds run from
            // the start of startDate to the start of the day after endDate.
            appDatabase.programDao().pagedByRaceRange(
                DateUtils.startOfDay(startDate).time,
                DateUtils.startOfDay(DateUtils.addDays(endDate, 1)).time
            )
        }.flow)
}

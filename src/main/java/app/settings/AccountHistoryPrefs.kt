package app.settings

import android.content.Context
import androidx.core.content.edit

/**
 * How many days of account history are fetched, as last read from the account history config.
 */
class AccountHistoryPrefs(context: Context) : SharedPrefsBase(context) {

    companion object {
        private const val FETCH_TRANSACTIONS_DAYS = "account_history_fetch_transactions_days"
    }

    var fetchTransactionsDays: Int
        get() = preferences.getInt(FETCH_TRANSACTIONS_DAYS, 0)
        set(value) = preferences.edit { putInt(FETCH_TRANSACTIONS_DAYS, value) }
}

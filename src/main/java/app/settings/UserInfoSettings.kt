/*
 * Keeps account values in SharedPreferences: the user info as JSON, a fetched-history string and
 * an SSN-collected flag. The userInfo property serializes on write and parses on read. The
 * LiveData reads through that same getter, and clearAll resets all three values to their empty
 * states.
 */
package app.settings

import account.models.UserInfo
import android.content.Context
import androidx.lifecycle.LiveData
import app.util.SharedPrefLiveData
import app.util.empty

class UserInfoSettings(context: Context) : SharedPrefsBase(context) {

    companion object {

        private const val USER_INFO = "USER_INFO"

        private const val FETCHED_TODAYS_ACCT_HISTORY = "FETCHED_TODAYS_ACCT_HISTORY"

        private const val SSN_COLLECTED = "SSN_COLLECTED"
    }

    var isSsnCollected: Boolean
        get() = preferences.getBoolean(SSN_COLLECTED, false)
        set(value) {
            preferences.edit().putBoolean(SSN_COLLECTED, value).apply()
        }

    /**
     * The elvis guards against getString returning null, so callers always get a string, empty
     * when unset.
     */
    var fetchedTodaysAcctHistory: String
        get() = preferences.getString(FETCHED_TODAYS_ACCT_HISTORY, String.empty) ?: String.empty
        set(value) {
            preferences.edit().putString(FETCHED_TODAYS_ACCT_HISTORY, value).apply()
        }

    var userInfo: UserInfo?
        set(value) {
            val userInfoJson = value?.toJson()
            preferences.edit().putString(USER_INFO, userInfoJson).apply()
        }
        get() {
            val userInfoJson = preferences.getString(USER_INFO, null)
            return if (userInfoJson == null) {
                null
            } else UserInfo.fromJson(userInfoJson)
        }

    /**
     * readValue ignores its key and default and calls the userInfo getter, so JSON parsing stays
     * in one place.
     */
    val userInfoLiveData: LiveData<UserInfo> = object : SharedPrefLiveData<UserInfo>(preferences, USER_INFO, null) {

        override fun readValue(key: String, defaultValue: UserInfo?): UserInfo? {
            return userInfo
        }
    }

    /**
     * Each assignment commits its own apply() edit, so the three changes are not written as one
     * batch.
     */
    fun clearAll() {
        userInfo = null
        isSsnCollected = false
        fetchedTodaysAcctHistory = String.empty
    }

}

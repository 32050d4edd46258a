/*
 * Persists the track sort order in SharedPreferences as the enum's ordinal, with BY_MTP as the
 * default. It offers a synchronous read, a LiveData built on the same preferences key, and a
 * toggle that flips between the two orders.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.util.SharedPrefLiveData

class TrackSortSettings(context: Context) : SharedPrefsBase(context) {

    companion object {

        private const val TRACK_SORT_ORDER = "todays_races_track_sort_order"

        private val DEFAULT_SORT_ORDER = TrackSortOrder.BY_MTP
    }

    private class TrackSortLiveData(preferences: SharedPreferences, defaultValue: TrackSortOrder) : SharedPrefLiveData<TrackSortOrder>(preferences, TRACK_SORT_ORDER, defaultValue) {

        /**
         * Asserts that defaultValue is non-null. A stored ordinal with no matching value yields
         * null here rather than the default.
         */
        override fun readValue(key: String, defaultValue: TrackSortOrder?) =
                TrackSortOrder.fromOrdinal(prefs.getInt(key, defaultValue!!.ordinal))
    }

    private val sortOrderLiveData: LiveData<TrackSortOrder> = TrackSortLiveData(preferences, DEFAULT_SORT_ORDER)

    /**
     * Falls back to BY_MTP when nothing is stored, and also when the stored ordinal matches no
     * value.
     */
    val sortOrder: TrackSortOrder
        get() = TrackSortOrder.fromOrdinal(preferences.getInt(TRACK_SORT_ORDER, DEFAULT_SORT_ORDER.ordinal))
                ?: DEFAULT_SORT_ORDER

    fun getSortOrderLiveData() = sortOrderLiveData

    /**
     * Writes the opposite order's ordinal. apply() updates memory at once but writes to disk
     * asynchronously.
     */
    fun toggleSortOrder() {
        val sortOrder = sortOrder
        when (sortOrder) {
            TrackSortOrder.BY_MTP -> preferences.edit().putInt(TRACK_SORT_ORDER, TrackSortOrder.BY_NAME.ordinal).apply()
            TrackSortOrder.BY_NAME -> preferences.edit().putInt(TRACK_SORT_ORDER, TrackSortOrder.BY_MTP.ordinal).apply()
        }
    }

}

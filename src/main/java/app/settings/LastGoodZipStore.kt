package app.settings

import androidx.datastore.preferences.core.longPreferencesKey

object LastGoodZipStore {
    /**
     * Built once, on first access of this object, then reused.
     */
    val lastGoodZipKey = longPreferencesKey("last_good_zip_timestamp")
}

/*
 * Defines the long-valued DataStore preferences key for a stored timestamp.
 */
package app.settings

object LastGoodZipStore {
    val lastGoodZipKey = androidx.datastore.preferences.core.longPreferencesKey("last_good_zip_timestamp")
}

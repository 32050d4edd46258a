package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the settings stores kept in SharedPreferences: every subclass reads and writes the same
 * file, the app's default preferences file.
 */
abstract class SharedPrefsBase(context: Context) {

    protected val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + PREFERENCES_FILE_SUFFIX, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_FILE_SUFFIX = "_preferences"
    }
}

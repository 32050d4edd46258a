package app.logging

import android.content.res.Configuration

/**
 * Gives the night-mode bits of a configuration, for keys that must change with the theme.
 */
object ConfigFormatter {
    fun format(configuration: Configuration): Int {
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }
}

package app.logging

import android.content.Context
import java.io.File

/**
 * The app's cache directory, made if it does not exist yet.
 */
internal fun getCacheDirectory(context: Context): File = context.cacheDir.apply { mkdirs() }

/*
 * Routes WagerLogger debug and error messages, with their exceptions, to Android Logcat under one
 * fixed tag.
 */
package app.wager

import android.util.Log

/**
 * Implementation using Android Log
 */
class LogcatWagerLogger : WagerLogger {
    private val tag = "WagerUtils"

    override fun debug(message: String) {
        Log.d(tag, message)
    }

    override fun error(message: String, e: Exception) {
        Log.e(tag, message, e)
    }
}

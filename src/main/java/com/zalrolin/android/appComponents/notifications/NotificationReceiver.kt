/*
 * Receives broadcasts that carry a ready-made Notification and posts it through
 * NotificationManager. onReceive accepts only the SHOW_NOTIFICATION action with a result code of
 * -1. showNotification then reads the notification, its id and a background-only flag from the
 * intent extras. It skips posting when that flag is set and the app is in the foreground.
 */
package com.zalrolin.android.appComponents.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class NotificationReceiver : BroadcastReceiver() {

    companion object

    private fun isAppInBackground(): Boolean {
        // The process counts as in background when its lifecycle is below STARTED, so STARTED and
        // RESUMED both count as foreground.
        val state = ProcessLifecycleOwner.get().lifecycle.currentState
        return !state.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun showNotification(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>("notification")
        // A missing id falls back to 0, so notifications sent without one replace each other.
        val id = intent.getIntExtra("notification_id", 0)
        val backgroundOnly = intent.getBooleanExtra("background_only", false)
        // Posts unless background_only is true and the app is still in the foreground.
        if (!backgroundOnly || isAppInBackground()) {
            val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(id, notification)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.zalrolin.android.action.SHOW_NOTIFICATION") {
            // -1 is Activity.RESULT_OK
            if (resultCode == -1) {
                showNotification(context, intent)
            }
        }
    }
}

/*
 * Builds a NotificationCompat.Builder preset with the app's small icon, accent color, title, text
 * and auto-cancel flag for the given channel's id.
 */
package com.zalrolin.android.appComponents.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.notifications.NotificationChannelType
import com.zalrolin.android.R

object NotificationFactory {

    /**
     * Returns the builder without calling build(), so callers can add further settings first;
     * autoCancel defaults to true.
     */
    fun buildNotification(context: Context, channel: NotificationChannelType, title: String, text: String,
                          autoCancel: Boolean = true) = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getColor(R.color.secondaryColor))
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(autoCancel)
}

/*
 * Defines the app's notification channels and registers them with the system. Each entry pairs a
 * key with string resources for the visible name and description, an importance and an enabled
 * flag. The key becomes the channel id that notifications must name to land in that channel.
 * createChannels walks every entry and, on API 26 and later where channels exist, creates a
 * channel for each enabled one.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.zalrolin.android.R

/** Notification channel */
enum class NotificationChannelType(
    private val channelKey: String,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    val enabled: Boolean = false,
) {
    /**
     * Every entry below sets enabled = true, so createChannels registers all ten. An entry left at
     * the default of false would be skipped.
     */
    Marketing(
        channelKey = "marketing",
        nameRes = R.string.notification_channel_marketing_name,
        descriptionRes = R.string.notification_channel_marketing_description,
        enabled = true,
    ),
    BigJackpots(
        channelKey = "jackpots",
        nameRes = R.string.notification_channel_big_jackpots_name,
        descriptionRes = R.string.notification_channel_big_jackpots_description,
        enabled = true,
    ),
    FeaturedRaces(
        channelKey = "featured_races",
        nameRes = R.string.notification_channel_featured_races_name,
        descriptionRes = R.string.notification_channel_featured_races_description,
        enabled = true,
    ),
    Offers(
        channelKey = "offers",
        nameRes = R.string.notification_channel_offers_name,
        descriptionRes = R.string.notification_channel_offers_description,
        enabled = true,
    ),
    /**
     * The channel id comes from channelKey, not the entry name, so this entry's id ends in
     * expert_picks.
     */
    SyriMex(
        channelKey = "expert_picks",
        nameRes = R.string.notification_channel_expert_picks_name,
        descriptionRes = R.string.notification_channel_expert_picks_description,
        enabled = true,
    ),
    GarsaLix(
        channelKey = "garsalix",
        nameRes = R.string.notification_channel_carry_overs_name,
        descriptionRes = R.string.notification_channel_carry_overs_description,
        enabled = true,
    ),
    GeneralMessaging(
        channelKey = "general_messaging",
        nameRes = R.string.notification_channel_general_messaging_name,
        descriptionRes = R.string.notification_channel_general_messaging_description,
        enabled = true,
    ),
    Freeplay(
        channelKey = "freeplay",
        nameRes = R.string.notification_channel_free_play_name,
        descriptionRes = R.string.notification_channel_free_play_description,
        enabled = true,
    ),
    AccountInformation(
        channelKey = "account",
        nameRes = R.string.notification_channel_account_information,
        descriptionRes = R.string.notification_channel_account_information_description,
        enabled = true,
    ),
    Sync(
        channelKey = "sync",
        nameRes = R.string.notification_channel_sync_name,
        descriptionRes = R.string.notification_channel_sync_description,
        enabled = true,
    );

    /**
     * Built from channelKey on each read, so Sync gives
     * com.example.android.notification_channel.sync. Changing a key yields a new id, while a
     * channel created under the old id stays on the device until it is deleted.
     */
    val channelId: String
        get() = "com.example.android.notification_channel.$channelKey"

    companion object {
        /**
         * Can run on every start, because creating a channel whose id already exists updates its
         * name and description rather than adding a duplicate.
         */
        fun createChannels(context: Context) {
            for (notificationChannel in NotificationChannelType.values()) {
                // On older versions the loop creates nothing, since NotificationChannel exists
                // only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    notificationChannel.enabled
                ) {
                    val name = context.resources.getString(notificationChannel.nameRes)
                    val description = context.resources.getString(notificationChannel.descriptionRes)
                    val mNotificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    // The importance takes effect when the channel is first created. Raising it
                    // here later does not change channels already on a device.
                    val channel = NotificationChannel(
                        notificationChannel.channelId,
                        name,
                        notificationChannel.importance
                    )
                    channel.description = description
                    mNotificationManager.createNotificationChannel(channel)
                }
            }
        }
    }
}

/*
 * Sends app analytics to Tealium. The companion builds at most one tracker, only when isEnabled
 * passes, and caches it so later calls reuse it. When created, the tracker writes a persistent
 * "gateway" value into the Tealium data layer, and trackScreen keeps or removes a persistent
 * "camId" entry there. shouldTrackEvent passes each AnalyticsEvent to buildEvent, which turns each
 * supported subtype into an EventPayload with a name and a data map. Only a non-null payload
 * reaches tealium.track; unknown event types and failed wagers are dropped and give false.
 */
package app.analytics2

import android.app.Application
import analytics.AnalyticsEvent
import analytics.ScreenTracker
import analytics.UserAttributes
import collect.Collect
import collectors.App
import collectors.Connectivity
import collectors.Device
import com.zalrolin.android.data.enums.FeatureToggles
import dispatch.EventPayload
import java.util.Locale
import persistence.Expiry
import tealium.Collectors
import tealium.Dispatchers
import tealium.Environment
import tealium.Tealium
import tealium.TealiumConfig
import app.util.empty

/**
 * The constructor is private, so trackers are made only through createOrNull, which hands it the
 * Tealium instance it has just created.
 */
class AnalyticsTracker private constructor(private val tealium: Tealium) : ScreenTracker {

    companion object {
        /**
         * Holds the cached tracker. It stays null until createOrNull builds one, and nothing in
         * this class sets it back to null.
         */
        private var instance: AnalyticsTracker? = null

        /**
         * Returns the cached tracker if there is one; otherwise it builds a tracker only when
         * isEnabled is true, and returns null when it is false. Example: the first call with the
         * toggle on creates and caches a tracker, and a later call returns that same object even
         * if the toggle has since been turned off.
         */
        fun createOrNull(app: Application) : AnalyticsTracker? {
            if (instance == null && isEnabled()) {
                val config = TealiumConfig(
                    application = app,
                    accountName = "YOUR_TEALIUM_ACCOUNT",
                    profileName = "main",
                    environment = Environment.PROD,
                    collectors = mutableSetOf(
                        Collectors.Connectivity,
                        Collectors.Device,
                        Collectors.App
                    ),
                    dispatchers = mutableSetOf(Dispatchers.Collect),
                )
                // The data source id is set on the config before Tealium.create, so the new
                // instance is built with it.
                config.dataSourceId = "YOUR_DATA_SOURCE_ID"
                // The also block stores the tracker before returning it, so later calls skip this
                // branch and reach the return at the end.
                return Tealium.create("tealium_plugin_instance", config)
                    .let { AnalyticsTracker(it) }
                    .also { instance = it }
            }
            return instance
        }

        /**
         * The three string checks test fixed literals that are not blank, so at run time the
         * result depends only on FeatureToggles.TEALIUM.enabled.
         */
        fun isEnabled() : Boolean {
            return "YOUR_TEALIUM_ACCOUNT".isNotBlank() &&
                    "main".isNotBlank() &&
                    "YOUR_DATA_SOURCE_ID".isNotBlank() &&
                    FeatureToggles.TEALIUM.enabled
        }
    }

    /**
     * Runs once for each tracker that is built. The value uses PERSISTENT expiry, so it is kept in
     * the data layer across sessions.
     */
    init {
        tealium.dataLayer.putString("gateway", "AndroidApp", Expiry.PERSISTENT)
    }

    /**
     * A blank id, meaning empty or only whitespace, removes the key instead of storing it, so an
     * id stored for an earlier user does not stay in the persistent data layer. This method sends
     * no event; it only changes the data layer.
     */
    override fun trackScreen(userId: String) {
        if (userId.isNotBlank()) {
            tealium.dataLayer.putString("camId", userId, Expiry.PERSISTENT)
        } else {
            tealium.dataLayer.remove("camId")
        }
    }

    /**
     * Builds the payload and sends it in one step. True means tealium.track was called; false
     * means buildEvent returned null and nothing was sent.
     */
    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean {
        buildEvent(event)?.let {
            tealium.track(it)
            return true
        } ?: run {
            return false
        }
    }

    /**
     * The first matching branch wins. DepositStart and DepositLaunched share a single
     * "depositStart" payload, and any subtype not listed falls to else and gives null.
     */
    private fun buildEvent(event: AnalyticsEvent): EventPayload? {
        return when {
            event is AnalyticsEvent.DepositStart || event is AnalyticsEvent.DepositLaunched -> {
                EventPayload(
                    name = "depositStart",
                    data = mutableMapOf(
                        "eventName" to "depositStart"
                    )
                )
            }
            event is AnalyticsEvent.Deposit -> {
                // A first deposit is only marked in the data; the event itself stays "deposit"
                val name = if (event.success) "deposit" else "depositFailed"
                // Example: success=true with isFirstTimeDeposit=true gives the name "deposit" and
                // the eventName "firstTimeDeposit". success=false gives "depositFailed" for both,
                // whatever the first-time flag is.
                val eventName = when {
                    event.success && event.isFirstTimeDeposit -> "firstTimeDeposit"
                    event.success && !event.isFirstTimeDeposit -> "deposit"
                    !event.success -> "depositFailed"
                    else -> "deposit"
                }

                var data = mutableMapOf(
                    "eventName" to eventName,
                    "firstTimeDeposit" to event.isFirstTimeDeposit,
                    "depositAmount" to event.depositAmount,
                    "depositMethod" to event.depositMethod,
                    "userBalance" to event.userBalance
                )

                // failReason is added only for a failed deposit with a non-empty reason, so an
                // empty reason leaves the key out instead of sending an empty value.
                if (event.success.not() && event.failReason.isNotEmpty()) {
                    data["failReason"] = event.failReason
                }

                EventPayload(
                    name = name,
                    data = data
                )
            }
            event is AnalyticsEvent.Withdraw -> {
                EventPayload(
                    name = "withdraw",
                    data = mutableMapOf(
                        "eventName" to "withdraw",
                        "withdrawAmount" to event.withdrawAmount,
                        "withdrawMethod" to event.withdrawMethod,
                        "userBalance" to event.userBalance
                    )
                )
            }
            event is AnalyticsEvent.BetAdded -> {
                // Lowercases the enum constant's name using the device's default locale, so the
                // "interface" value can differ between devices with different locales.
                val interfaceName = event.programSection.name.lowercase(Locale.getDefault())
                EventPayload(
                    name = "betAdded",
                    data = mutableMapOf(
                        "betAmount" to event.betAmount,
                        "horseNumber" to event.horseNumber,
                        "interface" to interfaceName,
                        "poolType" to event.betType.betCode,
                        "raceNumber" to event.raceNumber,
                        "trackName" to event.trackName,
                        "eventName" to "betAdded"
                    )
                )
            }
            // This branch can give null, because betCompleteEvent returns nothing for a failed
            // wager.
            event is AnalyticsEvent.Wager -> {
                // === Bet Complete ===
                betCompleteEvent(event)
            }
            event is AnalyticsEvent.OfferClaimed -> {
                EventPayload(
                    name = "bonusOptin",
                    data = mutableMapOf(
                        "activityType" to event.offerType.description,
                        "bonusId" to event.offerId,
                        "bonusName" to event.offerName,
                        "eventName" to "bonusOptin"
                    )
                )
            }
            event is AnalyticsEvent.RegistrationStart -> {
                startEvent()
            }
            // The four registration events share the event name "registrationStep" and differ only
            // in their step label: Start, Step 2, Step 3 and Submit.
            event is AnalyticsEvent.LeadCapture -> {
                stepTwoEvent()
            }
            event is AnalyticsEvent.RegistrationAccount -> {
                stepThreeEvent()
            }
            event is AnalyticsEvent.RegistrationSubmit -> {
                submitEvent()
            }
            event is AnalyticsEvent.RegistrationComplete -> {
                registrationEvent(event)
            }
            event is AnalyticsEvent.Login -> {
                loginEvent(event)
            }
            event is AnalyticsEvent.ExpertVideo -> {
                expertPickViewedEvent(event)
            }
            // A null camId is sent as 0, so the payload always holds a number. PicksOn and
            // PicksOff differ only in the enabled flag.
            event is AnalyticsEvent.PicksOn -> {
                expertPickToggleEvent(camId = event.camId ?: 0, true)
            }
            event is AnalyticsEvent.PicksOff -> {
                expertPickToggleEvent(camId = event.camId ?: 0, false)
            }
            event is AnalyticsEvent.PpDownload -> {
                EventPayload(
                    name = "ppDownload",
                    data = mutableMapOf(
                        "productName" to event.productName,
                        "trackName" to event.trackName
                    )
                )
            }
            else -> null
        }
    }


    /**
     * A failed wager returns null. Note that "trackName" is filled from brisCode here, while
     * betAdded fills it from event.trackName.
     */
    private fun betCompleteEvent(event: AnalyticsEvent.Wager): EventPayload? {
        return if (event.success) {
            EventPayload(
                name = "betComplete",
                data = mutableMapOf(
                    "eventName" to "betComplete",
                    "betAmount" to event.totalBetAmount,
                    "betId" to event.betId,
                    "poolType" to event.betType.betCode,
                    "horseNumber" to event.horseNumber,
                    "raceNumber" to event.raceNumber,
                    "trackName" to event.brisCode,
                )
            )
        } else { null }
    }

    private fun startEvent(): EventPayload {
        return EventPayload(
            name = "registrationStep",
            data = mutableMapOf(
                "eventName" to "registrationStep",
                "registrationStep" to "Start"
            )
        )
    }

    private fun submitEvent(): EventPayload {
        return EventPayload(
            name = "registrationStep",
            data = mutableMapOf(
                "eventName" to "registrationStep",
                "registrationStep" to "Submit"
            )
        )
    }

    private fun stepTwoEvent(): EventPayload {
        return EventPayload(
            name = "registrationStep",
            data = mutableMapOf(
                "eventName" to "registrationStep",
                "registrationStep" to "Step 2"
            )
        )
    }

    private fun stepThreeEvent(): EventPayload {
        return EventPayload(
            name = "registrationStep",
            data = mutableMapOf(
                "eventName" to "registrationStep",
                "registrationStep" to "Step 3"
            )
        )
    }

    /**
     * A successful registration sends the first and last name. A failed one leaves out both names
     * and adds failReason and failType instead, and its event name is "registrationFailed".
     */
    private fun registrationEvent(event: AnalyticsEvent.RegistrationComplete): EventPayload {
        return if (event.success) {
            EventPayload("registrationComplete", mutableMapOf(
                "bonusCode" to event.offerCode,
                "camId" to event.camId,
                "eventName" to "registrationComplete",
                "lastName" to event.lastName,
                "firstName" to event.firstName,
                "customerEmail" to event.customerEmail,
                "customerCity" to event.customerCity,
                "customerState" to event.customerState,
                "customerZip" to event.customerZip
            ))
        } else {
            val failReason = event.failReason ?: String.empty
            // If failType or its value is null, the result is String.empty; otherwise the value is
            // lowercased with the default locale.
            val failType = event.failType?.value?.lowercase() ?: String.empty
            EventPayload("registrationFailed", mutableMapOf(
                "bonusCode" to event.offerCode,
                "camId" to event.camId,
                "eventName" to "registrationFailed",
                "customerEmail" to event.customerEmail,
                "customerCity" to event.customerCity,
                "customerState" to event.customerState,
                "customerZip" to event.customerZip,
                "failReason" to failReason,
                "failType" to failType
            ))
        }
    }

    /**
     * Both outcomes use the event name "login" and differ in "status". Only the failure payload
     * has a failReason, which is passed through exactly as it is on the event.
     */
    private fun loginEvent(event: AnalyticsEvent.Login): EventPayload {
        return if (event.success) {
            EventPayload("login", mutableMapOf("eventName" to "login", "status" to "success"))
        } else {
            EventPayload("login", mutableMapOf("eventName" to "login", "status" to "fail", "failReason" to event.failReason))
        }
    }

    private fun expertPickViewedEvent(event: AnalyticsEvent.ExpertVideo): EventPayload {
        // A missing camId is sent as 0L, which matches the Long type used by the toggle events.
        val camId = event.camId ?: 0L
        return EventPayload(name = "expertPickViewed", data = mutableMapOf(
            "eventName" to "expertPickViewed",
            "raceNumber" to event.raceNumber,
            "trackName" to event.brisCode,
            "expertName" to event.expertName,
            "camId" to camId
        ))
    }

    private fun expertPickToggleEvent(camId: Long, enabled: Boolean): EventPayload {
        // The Boolean is turned into the text "enabled" or "disabled", because the payload sends
        // the status as a string.
        val toggleStatus = if (enabled) "enabled" else "disabled"
        return EventPayload(name = "expertPickToggle", data = mutableMapOf(
            "eventName" to "expertPickToggle",
            "camId" to camId,
            "toggleStatus" to toggleStatus
        ))
    }

    override fun setUserAttributes(attributes: UserAttributes) {}
}

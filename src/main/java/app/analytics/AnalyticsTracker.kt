package app.analytics

import analytics.AnalyticsEvent
import analytics.ScreenTracker
import analytics.UserAttributes
import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.getEmpty
import app.util.BundleUtils.toBundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlin.reflect.KClass

class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : ScreenTracker {

    /**
     * Only sets the Firebase Analytics user id; no screen event is logged here.
     */
    override fun trackScreen(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun shouldTrackScreen(screenName: String?, screenClass: KClass<*>): Boolean {
        // An explicit screen name wins. Otherwise the class's simple name is used, e.g. a
        // SettingsFragment screen with no name logs "SettingsFragment".
        val sName = screenName ?: screenClass.simpleName
        // A class with no simple name, such as an anonymous one, reports an empty screen class.
        val sClass = screenClass.simpleName ?: String.getEmpty()

        // With neither a name nor a simple class name there is nothing to report, so nothing is
        // logged and the caller gets false.
        if (sName == null) return false
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, sName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, sClass)
        }
        return true
    }

    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean {
        // Events with no mapping are dropped here, and the caller gets false.
        val bundle = buildBundle(event) ?: return false
        // Every logged event carries its category as a string. It is added after the mapping, so
        // it overrides any "category" key the mapping set.
        bundle.putString("category", event.category.toString())
        firebaseAnalytics.logEvent(event.eventName, bundle)
        return true
    }


    override fun setUserAttributes(attributes: UserAttributes) {
        // Only the state is sent. When it is null, the previously set property is left unchanged.
        attributes.state?.let { firebaseAnalytics.setUserProperty("state_of_residence", it) }
    }

    /**
     * Builds a [Bundle] obj. parameter for the Firebase analytics events.
     * Shares some similar parameter names like "offerCode"
     * Returns null for events that are not logged.
     * @see [AnalyticsEvent]
     */
    private fun buildBundle(event: AnalyticsEvent): Bundle? {
        // A subtype with no branch here falls to else, returns null and is never logged. Empty
        // bundles are still logged and carry only the category. Enum fields are sent by name, so
        // renaming a constant changes the reported value; OfferClaimed sends the description
        // instead. Initialization with a null message is logged with an empty bundle.
        return when (event) {
            is AnalyticsEvent.Wager -> bundleOf(
                    "brisCode" to event.brisCode,
                    "betType" to event.betType.name,
                    "totalBetAmount" to event.totalBetAmount,
                    "success" to event.isSuccess
            )
            is AnalyticsEvent.WagerStart -> bundleOf(
                "brisCode" to event.brisCode,
                "betType" to event.betType.name,
                "totalBetAmount" to event.totalBetAmount
            )
            is AnalyticsEvent.BlockedWager -> bundleOf(
                "stateCode" to event.stateCode,
                "zipCode" to event.zipCode
            )
            is AnalyticsEvent.Login -> bundleOf(
                "camId" to event.camId,
                "success" to event.isSuccess
            )
            is AnalyticsEvent.LoginClosed -> toBundle(event.payload)
            is AnalyticsEvent.Logout -> bundleOf(
                "camId" to event.camId,
                "success" to event.isSuccess
            )
            is AnalyticsEvent.Deposit -> bundleOf(
                "depositAmount" to event.depositAmount,
                "depositMethod" to event.depositMethod,
                "isFirstTimeDeposit" to event.isFirstTimeDeposit,
                "success" to event.isSuccess
            )
            is AnalyticsEvent.DepositStart -> bundleOf(
                "depositAmount" to event.depositAmount,
                "depositMethod" to event.depositMethod,
                "isFirstTimeDeposit" to event.isFirstTimeDeposit
            )
            is AnalyticsEvent.Withdraw -> bundleOf()
            is AnalyticsEvent.Registration -> {
                bundleOf(
                    "success" to event.isSuccess
                ).apply {
                    // The key is left out when there is no offer code. RegistrationComplete
                    // differs because it puts nullable values in as they are.
                    event.offerCode?.let {
                        putString("offerCode", it)
                    }
                }
            }
            is AnalyticsEvent.RegistrationStart -> bundleOf()
            is AnalyticsEvent.RegistrationSubmit -> bundleOf()
            is AnalyticsEvent.RegistrationComplete -> {
                // Values go in unchanged, so a null field still leaves its key in the bundle with
                // a null value.
                bundleOf(
                    "success" to event.isSuccess,
                    "registrationStatusId" to event.registrationStatusId,
                    "offerCode" to event.offerCode,
                    "offerType" to event.offerType,
                    "camId" to event.camId,
                    "failReason" to event.failReason
                )
            }
            is AnalyticsEvent.Initialization -> event.message?.let { bundleOf("app_initialized" to it) } ?: bundleOf()
            is AnalyticsEvent.OfferClaimed -> bundleOf("offerType" to event.offerType.description)
            is AnalyticsEvent.CurrentSortOrder -> bundleOf("sortOrder" to event.sortOrder.name)
            is AnalyticsEvent.EvtaVioMenu -> bundleOf()
            is AnalyticsEvent.EvtaVioProgram -> bundleOf()
            is AnalyticsEvent.WagerCancelBet -> bundleOf()
            is AnalyticsEvent.VideoLiveStream -> bundleOf()
            is AnalyticsEvent.WagerCopyBet -> bundleOf()
            is AnalyticsEvent.BetAgain -> bundleOf()
            is AnalyticsEvent.BetShareShare -> bundleOf()
            is AnalyticsEvent.PicksOn -> bundleOf()
            is AnalyticsEvent.PicksOff -> bundleOf()
            is AnalyticsEvent.ExpertVideo -> bundleOf()
            is AnalyticsEvent.ExpertQuickBet -> bundleOf()
            is AnalyticsEvent.PromptedForReview -> bundleOf()
            is AnalyticsEvent.ResultsReplaysMenu -> bundleOf()
            is AnalyticsEvent.VideoReplayStream -> bundleOf("source" to event.source)
            is AnalyticsEvent.ResultsReplaysCalendar -> bundleOf()
            is AnalyticsEvent.ResultsReplaysAccountHistory -> bundleOf()
            is AnalyticsEvent.BiometricEnabled -> bundleOf()
            is AnalyticsEvent.BiometricDisabled -> bundleOf()
            is AnalyticsEvent.BiometricPromptActivated -> bundleOf()
            is AnalyticsEvent.BiometricPromptDismissed -> bundleOf()
            is AnalyticsEvent.PushNotificationsEnabled -> bundleOf()
            is AnalyticsEvent.PushNotificationsDisabled -> bundleOf()
            is AnalyticsEvent.PushNotificationsAllowed -> bundleOf()
            is AnalyticsEvent.PushNotificationsNotAllowed -> bundleOf()
            is AnalyticsEvent.GarsalixBetRace -> bundleOf()
            is AnalyticsEvent.GarsalixMenu -> bundleOf()
            is AnalyticsEvent.GarsalixFutureTab -> bundleOf()
            is AnalyticsEvent.AccountProfileUpdate -> bundleOf()
            is AnalyticsEvent.AccountProfileMenu -> bundleOf()
            is AnalyticsEvent.ProgramRaceConditionsBar -> bundleOf()
            is AnalyticsEvent.PostPositionTab -> bundleOf()
            is AnalyticsEvent.TrackBiasTab -> bundleOf()
            is AnalyticsEvent.RunStyleTab -> bundleOf()
            is AnalyticsEvent.SuccessRatesTab -> bundleOf()
            is AnalyticsEvent.TodaysRacesTab -> bundleOf("tabName" to event.tabName)
            is AnalyticsEvent.BrineZoMenu -> bundleOf()
            is AnalyticsEvent.BrineZoSort -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoEdit -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoRemove -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoBet -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoResults -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoManage -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoPpReplay -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoSearch -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoSeeAll -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoStats -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoTab -> bundleOf("stableItemType" to event.stableItemType.name)
            is AnalyticsEvent.BrineZoAdd -> bundleOf(
                "stableItemType" to event.stableItemType.name,
                "origin" to event.origin
            )
            is AnalyticsEvent.BrineZoAddSave -> bundleOf()
            is AnalyticsEvent.BrineZoAddCancel -> bundleOf()
            is AnalyticsEvent.FavoriteTrackAdd -> bundleOf()
            is AnalyticsEvent.FavoriteTrackRemove -> bundleOf()
            is AnalyticsEvent.BrispickQuickBet -> bundleOf()
            is AnalyticsEvent.BrispickViewQuickBet -> bundleOf()
            is AnalyticsEvent.BrispickViewAnalysis -> bundleOf()
            is AnalyticsEvent.LearnMoreOverflow -> bundleOf()
            is AnalyticsEvent.ResultsChart -> bundleOf()
            is AnalyticsEvent.LexisNexisNvmd -> bundleOf()
            is AnalyticsEvent.LexisNexisFrontPhoto -> bundleOf()
            is AnalyticsEvent.LexisNexisBackPhoto -> bundleOf()
            is AnalyticsEvent.LexisNexisSubmit -> bundleOf()
            is AnalyticsEvent.LexisNexisSuccess -> bundleOf()
            is AnalyticsEvent.ExpertBioHeadshot -> bundleOf()
            is AnalyticsEvent.ButtonClick -> bundleOf()
            is AnalyticsEvent.BottomNavigation -> bundleOf()
            is AnalyticsEvent.CalendarSelect -> bundleOf()
            is AnalyticsEvent.HandicappingTab -> bundleOf(
                "source" to event.source,
                "tabName" to event.tabName
            )
            is AnalyticsEvent.InAppUpdateCanceled -> bundleOf()
            else -> null
        }
    }
}

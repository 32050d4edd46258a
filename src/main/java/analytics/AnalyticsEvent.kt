/*
 * Defines the closed set of analytics events the app can report, each as a subclass of one sealed
 * base that fixes a wire name and an EventType category in its constructor call. Events with no
 * payload are plain classes; those carrying details such as ids, amounts, bet types or stable item
 * types are mostly data classes, so they compare by those values. Registration stands apart: its
 * two fields are mutable and set after construction, and it writes its own equality, hashing and
 * text form. Callers create an event and hand it on; nothing here sends or stores it.
 */
package analytics

import app.favorites.StableAlertType
import app.settings.TrackSortOrder
import app.util.empty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.network.models.RegistrationFailTypes
import java.math.BigDecimal
import java.util.HashMap

/**
 * Every subclass passes a literal name and category up, so both are fixed per type and never vary
 * per instance. Because the class is sealed, a `when` over AnalyticsEvent can be exhaustive
 * without an else branch. eventName and category are not part of any subclass's data-class
 * equality.
 */
sealed class AnalyticsEvent(val eventName: String, val category: EventType) {

    /**
     * Payload-free events like this one keep the default identity equality, so two separately
     * created instances are never equal.
     */
    class ApplicationLaunched : AnalyticsEvent("application_launched", EventType.APPLICATION)

    class RunStyleTab : AnalyticsEvent("run_style_tab", EventType.CLICK)

    class SuccessRatesTab : AnalyticsEvent("success_rates_tab", EventType.CLICK)

    /**
     * A plain class, so tabName is carried but plays no part in equality or hashCode.
     */
    class TodaysRacesTab constructor(val tabName: String) : AnalyticsEvent("todays_races_tab", EventType.CLICK)

    class TrackBiasTab : AnalyticsEvent("track_bias_tab", EventType.CLICK)

    class PostPositionTab : AnalyticsEvent("post_position_tab", EventType.CLICK)

    class EvtaVioMenu : AnalyticsEvent("my_bets_menu", EventType.NAVIGATION)

    class ProgramRaceConditionsBar : AnalyticsEvent("program_race_conditions_bar", EventType.NAVIGATION)

    class FavoriteTrackAdd : AnalyticsEvent("favorite_track_add", EventType.CLICK)

    class FavoriteTrackRemove : AnalyticsEvent("favorite_track_remove", EventType.CLICK)

    /**
     * camId is nullable, so the event can be built before an account id is known. Equality covers
     * all four values, including a null camId.
     */
    data class ExpertVideo constructor(val raceNumber: Int,
                                       val brisCode: String,
                                       val expertName: String,
                                       val camId: Long?) : AnalyticsEvent("expert_video", EventType.CLICK)
    class ExpertBioHeadshot : AnalyticsEvent("expert_bio_headshot", EventType.CLICK)

    class ExpertQuickBet : AnalyticsEvent("expert_quick_bet", EventType.CLICK)

    class BrispickQuickBet : AnalyticsEvent("brispick_quick_bet", EventType.CLICK)

    class BrispickViewAnalysis : AnalyticsEvent("brispick_view_analysis", EventType.CLICK)

    class BrispickViewQuickBet : AnalyticsEvent("brispick_view_quick_bet", EventType.CLICK)

    class TrainingToWinMenu : AnalyticsEvent("training_to_win_menu", EventType.CLICK)

    class VideoLiveStream : AnalyticsEvent("video_live_stream", EventType.CLICK)

    class EvtaVioProgram : AnalyticsEvent("my_bets_program", EventType.NAVIGATION)

    class HandicappingTab constructor(
            val source: String,
            val tabName: String) : AnalyticsEvent("handicapping_tab", EventType.CLICK)

    class BetAgain : AnalyticsEvent("bet_again", EventType.CLICK)

    class ResultsChart : AnalyticsEvent("results_chart", EventType.CLICK)

    class ResultsReplaysMenu : AnalyticsEvent("results_replays_menu", EventType.CLICK)

    class ResultsReplaysAccountHistory : AnalyticsEvent("results_replays_acct_history", EventType.CLICK)

    class ResultsReplaysCalendar : AnalyticsEvent("results_replays_calendar", EventType.CLICK)

    class InAppUpdateCanceled : AnalyticsEvent("in_app_update_canceled", EventType.APPLICATION)

    /**
     * message defaults to null, so `Initialization()` equals any other instance built without a
     * message.
     */
    data class Initialization constructor(val message: String? = null) : AnalyticsEvent("app_initialization", EventType.APPLICATION)

    class PromptedForReview : AnalyticsEvent("prompted_for_review", EventType.OPERATION)

    /**
     * The default map is created anew on each call without an argument, so instances do not share
     * it. Equality and hashCode read the map's contents at the moment they run, so later changes
     * to the map change both.
     */
    data class LoginClosed constructor(val payload: HashMap<String, Any> = HashMap()) : AnalyticsEvent("auth_closed_login", EventType.CLICK)

    /**
     * failReason is non-null, so a successful login still needs some string passed for it.
     */
    data class Login constructor(val camId: Long,
                                 val success: Boolean,
                                 val failReason: String): AnalyticsEvent("auth_login", EventType.OPERATION)

    data class Logout constructor(val camId: Long,
                                  val success: Boolean): AnalyticsEvent("auth_logout", EventType.OPERATION)

    data class BlockedWager constructor(val stateCode: String,
                                        val zipCode: String): AnalyticsEvent("wager_blocked_geo", EventType.OPERATION)

    /**
     * totalBetAmount compares with BigDecimal.equals, which counts scale. A Wager with 2.0 and one
     * with 2.00 are therefore not equal, even when every other field matches.
     */
    data class Wager constructor(val camId: Long,
                                 val brisCode: String,
                                 val betType: BetTypes,
                                 val betId: String,
                                 val totalBetAmount: BigDecimal,
                                 val raceNumber: Int,
                                 val horseNumber: String,
                                 val success: Boolean,
                                 val message: String)
        : AnalyticsEvent("wager", EventType.TRANSACTION)

    class BiometricEnabled : AnalyticsEvent("biometric_enabled", EventType.CLICK)

    class BiometricDisabled : AnalyticsEvent("biometric_disabled", EventType.CLICK)

    class BiometricPromptActivated : AnalyticsEvent("biometric_prompt_activated", EventType.CLICK)

    class BiometricPromptDismissed : AnalyticsEvent("biometric_prompt_dismissed", EventType.CLICK)

    data class WagerStart constructor(
            val brisCode: String,
            val betType: BetTypes,
            val totalBetAmount: BigDecimal)
        : AnalyticsEvent("wager_start", EventType.CLICK)

    /**
     * Carries both brisCode and trackName, plus the ProgramSection the bet came from. All seven
     * values take part in equality.
     */
    data class BetAdded constructor(
            val betAmount: BigDecimal,
            val brisCode: String,
            val horseNumber: String,
            val programSection: ProgramSection,
            val betType: BetTypes,
            val raceNumber: Int,
            val trackName: String)
        : AnalyticsEvent("betAdded", EventType.OPERATION)

    class AccountProfileMenu : AnalyticsEvent("account_profile_menu", EventType.NAVIGATION)
    class AccountProfileUpdate : AnalyticsEvent("account_profile_update", EventType.CLICK)

    class RegistrationStart : AnalyticsEvent("registration_start", EventType.CLICK)
    /**
     * The name passed up is empty, and the event carries no constructor payload. success starts
     * false and offerCode null until a caller assigns them.
     */
    class Registration protected constructor() : AnalyticsEvent("", EventType.CLICK) {
        var success: Boolean = false
        var offerCode: String? = null

        // Two Registration events are equal when success and offerCode match. Identity is checked
        // first, and any other event type is unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Registration) return false

            if (success != other.success) return false
            if (offerCode != other.offerCode) return false

            return true
        }

        // Uses the usual 31-multiplier combination. For example, success true with offerCode null
        // gives 31 * 1 + 0 = 31, and success false with offerCode null gives 0.
        override fun hashCode(): Int {
            var result = if (success) 1 else 0
            result = 31 * result + (offerCode?.hashCode() ?: 0)
            return result
        }

        // Shows only the two mutable fields, in the same style as a data class's generated text.
        override fun toString(): String {
            return "Registration(success=$success, offerCode=$offerCode)"
        }
    }
    class RegistrationSubmit : AnalyticsEvent("registration_submit", EventType.CLICK)
    class RegistrationAccount : AnalyticsEvent("registration_account", EventType.CLICK)

    /**
     * Most values are required even on failure, while failReason, failType, registrationStatusId
     * and the last three profile fields may be null. All sixteen take part in equality.
     */
    data class RegistrationComplete constructor(
            val camId: Long,
            val success: Boolean,
            val firstName: String,
            val lastName: String,
            val customerEmail: String,
            val offerCode: String,
            val offerType: String,
            val customerCity: String,
            val customerState: String,
            val customerZip: String,
            val failReason: String?,
            val failType: RegistrationFailTypes?,
            val registrationStatusId: String?,
            val customerDOB: String?,
            val customerPhone: String?,
            val customerUsername: String?
        ) : AnalyticsEvent("registration_complete", EventType.OPERATION)

    /**
     * As with Wager, equality on depositAmount and userBalance depends on BigDecimal scale.
     * failReason must be given even when success is true.
     */
    data class Deposit constructor(
            val camId: Long,
            val depositAmount: BigDecimal,
            val depositMethod: String,
            val isFirstTimeDeposit: Boolean,
            val success: Boolean,
            val userBalance: BigDecimal,
            val failReason: String)
        : AnalyticsEvent("deposit", EventType.TRANSACTION)

    /**
     * Records the amount, method and first-time flag before the outcome is known. The outcome is
     * carried by Deposit.
     */
    data class DepositStart constructor(
            val depositAmount: BigDecimal,
            val depositMethod: String,
            val isFirstTimeDeposit: Boolean
        ): AnalyticsEvent("deposit_start", EventType.CLICK)

    class DepositLaunched : AnalyticsEvent("deposit_launched", EventType.NAVIGATION)


    /**
     * Unlike Deposit this is a plain class, so two withdrawals with identical amounts, method and
     * balance are still unequal.
     */
    class Withdraw constructor(
            val withdrawAmount: BigDecimal,
            val withdrawMethod: String,
            val userBalance: BigDecimal)
        : AnalyticsEvent("withdraw", EventType.TRANSACTION)

    /**
     * Both names default to String.empty, so callers may omit either one. Defaults still count
     * toward equality.
     */
    data class PpDownload constructor(val productName: String = String.empty,
                                      val trackName: String = String.empty) : AnalyticsEvent("pp_download", EventType.CLICK)

    class PpSelect : AnalyticsEvent("pp_select", EventType.CLICK)


    class SwipeOff : AnalyticsEvent("swipe_off", EventType.CLICK)
    class SwipeOn : AnalyticsEvent("swipe_on", EventType.CLICK)
    /**
     * camId defaults to null for callers without an account id, and the same applies to PicksOn
     * below.
     */
    data class PicksOff constructor(val camId: Long? = null) : AnalyticsEvent("picks_off", EventType.CLICK)
    data class PicksOn constructor(val camId: Long? = null) : AnalyticsEvent("picks_on", EventType.CLICK)

    class GarsalixMenu : AnalyticsEvent("garsalix_menu", EventType.NAVIGATION)

    class GarsalixBetRace : AnalyticsEvent("garsalix_bet_race", EventType.CLICK)

    class GarsalixFutureTab : AnalyticsEvent("garsalix_future_tab", EventType.CLICK)

    /**
     * offerType uses the OfferTemplates enum rather than a string, so only its defined constants
     * can be reported.
     */
    data class OfferClaimed constructor(val camId: Long,
                                        val offerName: String,
                                        val offerId: Long,
                                        val offerType: OfferTemplates)
        : AnalyticsEvent("offer_claimed", EventType.OPERATION)

    class PushNotificationsNotAllowed : AnalyticsEvent("push_notifications_not_allowed", EventType.CLICK)
    class PushNotificationsAllowed : AnalyticsEvent("push_notifications_allowed", EventType.CLICK)
    class PushNotificationsEnabled : AnalyticsEvent("push_notifications_enabled", EventType.CLICK)
    class PushNotificationsDisabled : AnalyticsEvent("push_notifications_disabled", EventType.CLICK)

    class WagerCancelBet : AnalyticsEvent("wager_cancel_bet", EventType.CLICK)
    class WagerCopyBet : AnalyticsEvent("wager_copy_bet", EventType.CLICK)

    /**
     * A plain class, so camId and bonusName are not compared by equals.
     */
    class BonusOptInAttempt constructor(val camId: Long, val bonusName: String) : AnalyticsEvent("bonus_opt_in_attempt", EventType.CLICK)

    class LearnMoreOverflow : AnalyticsEvent("learn_more_overflow", EventType.CLICK)

    // LexisNexis events
    class LexisNexisSubmit : AnalyticsEvent("lexisnexis_submit", EventType.CLICK)
    class LexisNexisSuccess : AnalyticsEvent("lexisnexis_success", EventType.OPERATION)
    class LexisNexisNvmd : AnalyticsEvent("lexisnexis_nvmd", EventType.CLICK)
    class LexisNexisFrontPhoto : AnalyticsEvent("lexisnexis_front_photo", EventType.CLICK)
    class LexisNexisBackPhoto : AnalyticsEvent("lexisnexis_back_photo", EventType.CLICK)

    data class LeadCapture constructor(val email: String): AnalyticsEvent("lead_capture", EventType.OPERATION)

    class BetShareShare : AnalyticsEvent("betshare_share", EventType.CLICK)

    // Stable Alerts Events
    class BrineZoMenu : AnalyticsEvent("stable_alerts_menu", EventType.NAVIGATION)
    /**
     * The stable item type defaults to RUNNER here and in most of the BrineZo events that follow,
     * so omitting it reports RUNNER.
     */
    data class BrineZoTab constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_tab", EventType.NAVIGATION)
    data class BrineZoSearch constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_search", EventType.CLICK)
    /**
     * Neither value has a default, so every call site must name the item type and the origin
     * string.
     */
    data class BrineZoAdd constructor(val stableItemType: StableAlertType, val origin: String) : AnalyticsEvent("stable_alerts_add", EventType.NAVIGATION)
    class BrineZoAddSave : AnalyticsEvent("stable_alerts_add_save", EventType.CLICK)
    class BrineZoAddCancel : AnalyticsEvent("stable_alerts_add_cancel", EventType.CLICK)
    data class BrineZoEdit constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_edit", EventType.CLICK)
    data class BrineZoSeeAll constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_see_all", EventType.NAVIGATION)
    data class BrineZoManage constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_manage", EventType.NAVIGATION)
    data class BrineZoResults constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_results", EventType.NAVIGATION)
    data class BrineZoRemove constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_remove", EventType.CLICK)
    data class BrineZoPpReplay constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_pp_replay", EventType.NAVIGATION)
    data class BrineZoBet constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_bet", EventType.CLICK)
    data class BrineZoSort constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_sort", EventType.CLICK)
    /**
     * The default here is TRAINER, unlike the RUNNER default of its neighbours. A bare
     * `BrineZoStats()` therefore reports TRAINER.
     */
    data class BrineZoStats constructor(val stableItemType: StableAlertType = StableAlertType.TRAINER) : AnalyticsEvent("stable_alerts_stats", EventType.NAVIGATION)
    /**
     * A plain class, so source is carried but ignored by equality.
     */
    class VideoReplayStream constructor(val source: String) : AnalyticsEvent("video_replay_stream", EventType.CLICK)
    /**
     * Wraps the chosen TrackSortOrder. Two instances are equal when they hold the same order.
     */
    data class CurrentSortOrder constructor(val sortOrder: TrackSortOrder) : AnalyticsEvent("current_sort_order", EventType.CLICK)
    /**
     * The person-details event also defaults its item type to RUNNER when none is passed.
     */
    data class BrineZoPersonDetails constructor(val stableItemType: StableAlertType = StableAlertType.RUNNER) : AnalyticsEvent("stable_alerts_person_details", EventType.NAVIGATION)
    /**
     * These last three events carry no detail about which button, tab or date was involved. Only
     * the event's type tells them apart.
     */
    class ButtonClick : AnalyticsEvent("button_click", EventType.CLICK)
    class BottomNavigation : AnalyticsEvent("bottom_navigation", EventType.NAVIGATION)
    class CalendarSelect : AnalyticsEvent("calendar_select", EventType.CLICK)
}

/*
 * Maps wager failures from several sources (server message text, HTTP status codes, location
 * exceptions and enum names) onto one set of errors, each carrying a user-facing message resource
 * and an action-button resource. Callers pick the conversion that matches where the failure came
 * from; all but fromString fall back to a default entry rather than null.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider

/**
 * The action defaults to the OK label; only the insufficient-funds, runner-unavailable and two
 * settings-related location entries supply another.
 */
enum class WagerErrors(val serverMessage: String, @StringRes val displayMessage: Int, @StringRes val action: Int = R.string.ok_action) {
    GENERIC_ERROR ("", R.string.wager_error_bet_cannot_be_placed),
    INVALID_WAGER ("invalid", R.string.wager_error_bet_cannot_be_placed),
    INSUFFICIENT_FUNDS ("ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    INSUFFICIENT_FUNDS_QUICKBET ("QUICKBET ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    INSUFFICIENT_FUNDS_NO_REDIRECT ("ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION BUT NO DEPOSIT REDIRECT", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    RESTRICTED_STATE_ONLINE ("Online bravotra is restricted for your state.", R.string.wager_error_restricted_state_online),
    RESTRICTED_STATE ("Bravotra is restricted for your state.", R.string.wager_error_restricted_state),
    CLOSED_RACE("RACE IS CLOSED - NO FURTHER BETS ARE ALLOWED", R.string.wager_error_closed_race),
    RUNNER_UNAVAILABLE("Sorry! One of these runners is no longer available. Please modify your picks & resubmit your wager.", R.string.wager_error_horse_scratched, R.string.account_history_details_program_btn_title),
    MAX_BET_AMOUNT("REQUESTED BET AMOUNT IS NOT ALLOWED", R.string.wager_error_bet_amount_exceeded),
    MIN_BET_AMOUNT("BET AMOUNT IS TOO SMALL", R.string.wager_error_bet_amount_below_min),
    UNAUTHORIZED("", R.string.wager_error_generic),
    LOCATION_ERROR("location_error", R.string.location_permission_denied),
    LOCATION_NOT_ALLOWED("location_not_allowed", R.string.location_permission_denied_permanent, R.string.action_settings),
    LOCATION_GOOGLE_PLAY_SERVICES_ERROR("location_play_service_error", R.string.location_play_service_unavailable),
    LOCATION_SETTING_ERROR("location_setting_error", R.string.location_setting_disabled, R.string.action_settings),
    PROGRAM_NOT_AVAILABLE("REQUESTED PROGRAM IS NOT AVAILABLE", R.string.wager_error_bet_cannot_be_placed),
    LOCATION_BETTING_NOT_AVAILABLE("", R.string.location_betting_unavailable),
    FALL_BACK("fallback", R.string.wager_error_bet_cannot_be_placed);

    companion object {
        /**
         * GENERIC_ERROR, UNAUTHORIZED and LOCATION_BETTING_NOT_AVAILABLE share an empty message,
         * and associateBy keeps the last one, so an empty server message resolves to
         * LOCATION_BETTING_NOT_AVAILABLE; reordering entries changes that.
         */
        private val serverMessageMap = values().associateBy(WagerErrors::serverMessage)

        /**
         * Only four location errors have their own entries; every other LocationError becomes
         * LOCATION_ERROR.
         */
        fun fromLocationException(ex: LocationException): WagerErrors =
            when (ex.error) {
                LocationProvider.LocationError.PERMISSION_DENIED_DO_NOT_ASK_AGAIN -> LOCATION_NOT_ALLOWED
                LocationProvider.LocationError.GOOGLE_PLAY_SERVICES_ERROR -> LOCATION_GOOGLE_PLAY_SERVICES_ERROR
                LocationProvider.LocationError.LOCATION_SETTINGS_ERROR -> LOCATION_SETTING_ERROR
                LocationProvider.LocationError.FETCH_ZIPCODE_ERROR -> LOCATION_BETTING_NOT_AVAILABLE
                else -> LOCATION_ERROR
            }

        // HTTP 451: unavailable for legal reasons
        fun fromErrorCode(code: Int?) : WagerErrors =
            when (code) {
                // Any other status, and null, gives GENERIC_ERROR.
                451 -> LOCATION_BETTING_NOT_AVAILABLE
                else -> GENERIC_ERROR
            }

        /**
         * Matching is exact and case-sensitive. The quickbet and no-redirect funds variants are
         * folded into INSUFFICIENT_FUNDS, so this method never returns either of them.
         */
        fun fromServerMessage(message: String) : WagerErrors {
            val errors = serverMessageMap[message] ?: GENERIC_ERROR
            return if (errors == INSUFFICIENT_FUNDS_NO_REDIRECT || errors == INSUFFICIENT_FUNDS_QUICKBET) INSUFFICIENT_FUNDS else errors
        }

        /**
         * Builds the name map on every call and returns null for null or unknown names instead of
         * a default.
         */
        fun fromString(name: String?): WagerErrors? = values().associateBy(WagerErrors::name)[name]
    }
}

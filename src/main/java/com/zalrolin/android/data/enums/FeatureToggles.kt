/*
 * Defines named feature switches, each pairing a key string with an on/off flag. The enabled flag
 * is a var on enum constants, so it is process-wide state shared by every reader. Setting it on a
 * constant changes it everywhere that constant is read. fromString maps a key string back to its
 * constant.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

/**
 * The second argument is only the starting value of enabled. Because enabled is mutable, a
 * constant's flag may later differ from this default. Some features start on, such as BRAZE, and
 * others start off, such as SHOW_VIDEO.
 */
enum class FeatureToggles(val value: String, var enabled: Boolean) {
    SHOW_OFFERS("SHOWOFFERS", false),
    SHOW_VIDEO("VIDEO", false),
    AMEX("AMEX", false),
    EZMONEY("EZMONEY", false),
    CREDITCARD("CREDITCARD", false),
    WITHDRAW_EZMONEY("EZMONEY_W", false),
    ACCOUNT_HISTORY("ACCOUNT_HISTORY", false),
    PAYPAL("PAYPAL", false),
    PAYNEARME("PAYNEARME", false),
    WITHDRAW_PAYPAL("PAYPAL_W", false),
    REGISTRATION("REG", false),
    REGOFFERCODE("REGOFFERCODE", true),
    REWARDS("REWARDS", false),
    RESET_PASSWORD("RESET_PW", false),
    BRAZE("BRAZE", true),
    TEALIUM("TEALIUM", true),
    WITHDRAW_CHECK("CHECK_W", true),
    FEATURED_TRACKS("FEATURED_TRACKS", true),
    SHOW_CHAT("AFF_ZENDESK_CHAT", true),
    SHOW_TRENDS("AFF_ODDS_TRENDS", true),
    SHOW_PAST_PERFORMANCE("PP", true),
    COMMENTS("COMMENTS", true),
    JOCKEY_SILKS("JOCKEY_SILKS", true),
    TRACK_FILTER("TRACK_FILTER", true),
    IN_APP_UPDATES("IN_APP_UPDATES", false),
    MY_BETS("MY_BETS", true),
    SHOW_PICKS("SHOW_PICKS", false),
    SHOW_PROGRAM_BASIC("A_PROG_BASIC", true),
    SHOW_PROGRAM_SPEED("A_PROG_SPEED", true),
    SHOW_PROGRAM_CLASS("A_PROG_CLASS", true),
    SHOW_PROGRAM_PACE("A_PROG_PACE", true),
    SHOW_PROGRAM_ANGLES("A_PROG_ANGLES", true),
    SHOW_PROFITLINE_ODDS("A_SHOW_PL_ODDS", true),
    EXPERT_PICKS_QUICK_WAGER("A_EP_QUICK_WAGER", true),
    HIST_RESULTS("HIST_RESULTS", false),
    APP_RATINGS("AFF_APP_RATINGS", true),
    SHOW_GARSALIX("SHOW_GARSALIX", true),
    SHOW_PUSH_NOTICE_PROMPT("AFF_PUSH_NOTICE", true),
    BIOMETRICS("BIOMETRICS", true),
    SHOW_ACCOUNT_PROFILE("AFF_ACCOUNT_PROF", true),
    RACE_STATS_TAB("RACE_STATS_TAB", true),
    STABLE_ALERTS("A_STABLE_ALERTS", false),
    STABLE_ALERTS_RUNNER_SEARCH("A_SA_SRCH_RUNNER", false),
    STABLE_ALERTS_TRAINER_SEARCH("A_SA_SRCH_TRAINR", false),
    STABLE_ALERTS_JOCKEY_SEARCH("A_SA_SRCH_JOCKEY", false),
    STABLE_ALERTS_STATS_LINK("A_SA_STATS_BTN", false),
    STABLE_ALERTS_PPS_REPLAYS_LINK("A_SA_REPLAYS_BTN", false),
    SHOW_ANGLES_TOP_PICK("A_ANGLES_TOPPICK", true),
    SHOW_CHART_LINK("A_CHART_LINK", true),
    SHOW_EXPERT_BIO("A_EXPERT_BIO", false),
    LEXIS_NEXIS_ID_SCAN("AFF_LN_ID_SCAN", true),
    BAD_JWT_RECOVERY("BadJwtRecovery", true),
    WAGER_ZIP_CHECK("A_WAGER_ZIP_CHK", true),
    BRIS_PICKS("BRIS_PICKS", false);

    companion object {
        /**
         * Keyed by uppercased value, not by constant name. "VIDEO" finds SHOW_VIDEO, and "SHOW_VIDEO" finds
         * nothing.
         */
        private val nameMap = values().associateBy { it.value.uppercase(Locale.getDefault()) }
        /**
         * Both the input and the stored keys are uppercased with the default locale before
         * comparing. So "badjwtrecovery" and "BadJwtRecovery" both become "BADJWTRECOVERY" and
         * find BAD_JWT_RECOVERY. Keys with no matching value give null.
         */
        fun fromString(name: String): FeatureToggles? {
            return nameMap[name.uppercase(Locale.getDefault())]
        }
    }
}

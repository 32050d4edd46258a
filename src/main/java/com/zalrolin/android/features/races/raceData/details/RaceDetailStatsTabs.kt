/*
 * Lists the race stats tabs in display order, each with its label and the analytics event logged
 * when it is selected.
 */
package com.zalrolin.android.features.races.raceData.details

import analytics.AnalyticsEvent
import app.ui.common.Tab

enum class RaceDetailStatsTabs(val displayName: String, val analyticEvent: AnalyticsEvent) : Tab {
    PP_BIAS("PP Bias", AnalyticsEvent.PostPositionTab()),
    TRACK_BIAS("Track Bias", AnalyticsEvent.TrackBiasTab()),
    RUN_STYLE("Run Style", AnalyticsEvent.RunStyleTab()),
    SUCCESS_RATES("Success Rates", AnalyticsEvent.SuccessRatesTab())
}

/*
 * Holds flags for navigating to a program or to race results, plus the race fields those screens
 * need.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.data.enums.TrackType
import app.util.empty

data class ProgramActionState(
    val quickBet: String? = null,
    val navigateToProgram: Boolean = false,
    val navigateToRaceResults: Boolean = false,
    val raceDate: String? = String.empty,
    val brisCode: String? = null,
    val trackType: TrackType? = null,
    val raceNumber: Int? = null,
    val trackName: String? = null
)

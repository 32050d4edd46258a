package com.zalrolin.android.data.network.models.bravotra

import com.zalrolin.android.data.enums.UnitedStates

// One placed bet of a betslip reply.
data class BetResponse(
    val serialNumber: String?,
    val status: String?,
    val message: String?,
    val errorCode: Int?
) {
    // The residence state of the bettor, copied from the betslip reply after parsing.
    var userResidence: UnitedStates? = null
}

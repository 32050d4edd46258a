package com.zalrolin.android.data.network.models

// Reply to saving or finishing a registration prospect.
data class ProspectApiResponse(
    val uuid: String?,
    val registrationStatusId: String?,
    val camGlobalId: String?
)

package com.zalrolin.android.data.network.models.races

// One runner of a race's finish order.
data class AlsoRansResponse(
    val finishPosition: Int?,
    val programNumber: String?,
    val horseName: String?,
    val brisId: Long?,
    val postPosition: Int?,
    val whereBred: String?,
    val yob: String?,
    val jockeyFullName: String?,
    val trainerFullName: String?
)

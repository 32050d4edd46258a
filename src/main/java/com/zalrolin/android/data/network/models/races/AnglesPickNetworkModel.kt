package com.zalrolin.android.data.network.models.races

// A runner in an angles pick list; sortOrder is its place in that list, set after parsing.
data class AnglesPickNetworkModel(
    val programNumber: String,
    var sortOrder: Int? = null
)

// Numbers each pick by its position in the list, starting at 1.
fun List<AnglesPickNetworkModel>.setSortOrder() = forEachIndexed { index, pick -> pick.sortOrder = index + 1 }

package com.zalrolin.android.data.network.models.races

// One race's angles: the four pick lists and the per-runner marks.
data class AnglesRaceNetworkModel(
    val topThreePicks: List<AnglesPickNetworkModel>,
    val topClassPicks: List<AnglesPickNetworkModel>,
    val topPacePicks: List<AnglesPickNetworkModel>,
    val topSpeedPicks: List<AnglesPickNetworkModel>,
    val anglesMarks: List<AnglesMarkNetworkModel>
)

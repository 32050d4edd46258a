/*
 * Exotic probables reply, with its runner entries held in RunList.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesExoticsResponse(
    val RunList: List<ProbablesRunnerResponse>
)

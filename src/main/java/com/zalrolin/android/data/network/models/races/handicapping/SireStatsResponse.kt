/*
 * Groups an identifier, a list of per-category offspring rows and one summary, all nullable.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class SireStatsResponse(
        val brisId: Long?,
        val offspringStats: List<OffspringStats>?,
        val sireSummary: SireSummary?
)

/*
 * Wraps a probables exotics response as its runner list, converting each runner through
 * ProbablesRunner.fromResponses in the response's order.
 */
package app.race

import com.zalrolin.android.data.network.models.races.ProbablesExoticsResponse

data class ProbablesExotics(val RunList: List<ProbablesRunner>) {

    companion object {
        fun fromResponse(response: ProbablesExoticsResponse): ProbablesExotics {
            return ProbablesExotics(ProbablesRunner.fromResponses(response.RunList))
        }
    }
}

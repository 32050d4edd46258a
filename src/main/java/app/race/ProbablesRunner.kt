/*
 * Converts runner responses into ProbablesRunner values, each keeping its program number and its
 * combos converted through ProbablesCombo.
 */
package app.race

import com.zalrolin.android.data.network.models.races.ProbablesRunnerResponse

data class ProbablesRunner(
    val Combos: List<ProbablesCombo>,
    val ProgramNumber: Int
) {

    companion object {
        fun fromResponse(response: ProbablesRunnerResponse): ProbablesRunner {
            return ProbablesRunner(ProbablesCombo.fromResponses(response.Combos), response.ProgramNumber)
        }

        /**
         * Keeps input order and size, so an empty list gives an empty list.
         */
        fun fromResponses(list: List<ProbablesRunnerResponse>): List<ProbablesRunner> {
            return list.map { fromResponse(it) }
        }
    }
}

/*
 * Renders a horse's detail block as a lazy-list item by mapping HorseStats fields onto
 * runnerDetails with the HORSE runner type.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.items.HorseStats
import rk.RunnerType

internal class HorseStatRowContent(private val stats: HorseStats) {
    @Composable
    fun LazyItemScope.renderHorseRow() {
        // Foaled, performance and firstStart are always null for horse rows, whereas the sire/dam
        // rows fill them from their data.
        runnerDetails(
            runnerType = RunnerType.HORSE,
            name = stats.name,
            sire = stats.sireName,
            dam = stats.damName,
            damSire = stats.damSireName,
            color = stats.color,
            sex = stats.sex,
            age = stats.age,
            foaled = null,
            breeder = stats.breeder,
            birthplace = stats.whereBred,
            owner = stats.trainerName,
            performance = null,
            firstStart = null,
        )
    }
}

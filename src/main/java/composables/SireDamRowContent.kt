/*
 * Renders a sire or dam detail block as a lazy-list item, using the caller's runner type and name,
 * with the other fields drawn from DamSireData.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.DamSireData
import rk.RunnerType

internal class SireDamRowContent(
    private val runnerType: RunnerType,
    private val name: String,
    private val damSireData: DamSireData,
) {
    @Composable
    fun LazyItemScope.renderSireDamRow() {
        // Unlike the horse rows, age is fixed at 0 and owner is null, while foaled, performance
        // and firstStart are taken from the data.
        runnerDetails(
            runnerType = runnerType,
            name = name,
            sire = damSireData.sireName,
            dam = damSireData.damName,
            damSire = damSireData.damSireName,
            color = damSireData.color,
            sex = damSireData.sexDescription,
            age = 0,
            foaled = damSireData.foaling,
            breeder = damSireData.breeder,
            birthplace = damSireData.whereBred,
            owner = null,
            performance = damSireData.racePerformance,
            firstStart = damSireData.firstStart,
        )
    }
}

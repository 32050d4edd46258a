package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.items.HorseStats
import rk.RunnerType

internal class HorseStatRowContent(private val stats: HorseStats) {
    @Composable
    fun LazyItemScope.renderHorseRow() {
        // Runner type is always HORSE, and foaling, swipeAction and statsAction are always null,
        // whereas the sire or dam row fills all four.
        runnerDetails(
            runnerType = RunnerType.HORSE,
            horseName = stats.name,
            sireName = stats.sireName,
            damName = stats.damName,
            damSireName = stats.damSireName,
            color = stats.color,
            sex = stats.sex,
            age = stats.age,
            foaling = null,
            breeder = stats.breeder,
            location = stats.whereBred,
            trainerName = stats.trainerName,
            swipeAction = null,
            statsAction = null,
        )
    }
}

package com.zalrolin.android.features.races.program.race

/**
 * Transform that packages the toggle flags into a Pair for downstream collectors.
 */
internal class ToggleButtonsPairTransform {
    /**
     * Order is kept: the first argument becomes first and the second becomes second.
     */
    suspend operator fun invoke(part: Boolean, raceClosed1: Boolean): Pair<Boolean, Boolean> {
        val part1 = part
        val part2 = raceClosed1

        return part1 to part2
    }
}

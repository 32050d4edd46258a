/*
 * A function object that maps each runner to its programNumber2 value.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Runner

internal object JoinedRunnersSelector : (Runner) -> CharSequence {
    override fun invoke(runner: Runner): CharSequence = runner.programNumber2
}

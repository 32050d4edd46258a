/*
 * Starts the race view model's details load each time it is invoked.
 */
package com.zalrolin.android.features.races.program.race

class LoadDetailsAction(private val viewModel: RaceViewModel) : () -> Unit {
    override fun invoke() = viewModel.onLoadDetails()
}

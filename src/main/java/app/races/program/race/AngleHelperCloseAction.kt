/*
 * Passes the angle helper dialog's close event to the race view model.
 */
package com.zalrolin.android.features.races.program.race

class AngleHelperCloseAction(private val viewModel: RaceViewModel) : () -> Unit {
    override fun invoke() = viewModel.onAngleHelperDialogClose()
}

/*
 * Sends a picks link click to the race fragment's handler.
 */
package com.zalrolin.android.features.races.program.race

class PicksLinkAction(private val fragment: RaceFragment) : () -> Unit {
    override fun invoke() = fragment.onPicksLinkClicked()
}

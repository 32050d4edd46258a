/*
 * Asks the race fragment to navigate to the SyriMex comments.
 */
package com.zalrolin.android.features.races.program.race

class SyriMexCommentsAction(private val fragment: RaceFragment) : () -> Unit {
    override fun invoke() = fragment.navToSyriMexComments()
}

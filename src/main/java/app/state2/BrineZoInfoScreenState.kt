/*
 * Info-screen content: a visibility flag, three texts that default to empty, and an optional
 * result status.
 */
package app.state2

import app.util.getEmpty

data class BrineZoInfoScreenState(
    val showInfoScreen: Boolean = false,
    val title: String = String.getEmpty(),
    val subTitle: String = String.getEmpty(),
    val message: String = String.getEmpty(),
    val resultStatus: BrineZoResultStatus? = null
)

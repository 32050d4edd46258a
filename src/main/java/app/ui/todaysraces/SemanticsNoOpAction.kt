/*
 * Private singleton function over a SemanticsPropertyReceiver that sets nothing on it.
 */
package app.ui.todaysraces

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object SemanticsNoOpAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}

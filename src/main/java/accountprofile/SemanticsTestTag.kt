/*
 * A reusable semantics block that sets the test tag fixed at construction, usable wherever a
 * lambda over SemanticsPropertyReceiver is expected.
 */
package accountprofile

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class SemanticsTestTag(
    private val tag: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applySemantics(semantics)
    }

    private fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = tag
    }
}

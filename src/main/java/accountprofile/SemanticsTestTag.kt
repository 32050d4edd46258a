package accountprofile

import x1.v_2
import x1.x_2

/**
 * Each call applies the same tag given at construction to the receiver.
 */
internal class SemanticsTestTag(
    private val tag: String
) : (x_2) -> Unit {
    override fun invoke(semantics: x_2) {
        applySemantics(semantics)
    }

    private fun applySemantics(semantics: x_2) {
        // The tag string is passed through unchanged on every invocation.
        v_2.T(semantics, tag)
    }
}

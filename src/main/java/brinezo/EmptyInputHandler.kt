package brinezo

import j0.b2_2

/**
 * No-op taking a b2_2; the value is dropped without inspection.
 */
internal object EmptyInputHandler : Function1<b2_2, Unit> {
    override fun invoke(value: b2_2) {}
}

package accounthistory

import u3.o_2

/**
 * Holds the delegate, so its call runs only when invoked.
 */
internal class DelegateActionInvoker(private val delegate: o_2) : () -> Unit {
    override fun invoke() {
        delegate.X()
    }
}

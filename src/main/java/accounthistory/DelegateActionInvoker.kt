/*
 * A zero-argument callback that calls navigateUp on the held NavController on every invocation.
 */
package accounthistory

import androidx.navigation.NavController

internal class DelegateActionInvoker(private val delegate: NavController) : () -> Unit {
    override fun invoke() {
        delegate.navigateUp()
    }
}

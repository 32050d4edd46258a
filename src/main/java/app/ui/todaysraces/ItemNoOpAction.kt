package app.ui.todaysraces

import j0.b2_2

/**
 * Stateless singleton: every use shares one instance, and it ignores its argument.
 */
private object ItemNoOpAction : (b2_2) -> Unit {

    override fun invoke(it: b2_2) {}
}

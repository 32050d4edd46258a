/*
 * A shared lambda object that does nothing, used as a default callback.
 */
package ui.auth.registration

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

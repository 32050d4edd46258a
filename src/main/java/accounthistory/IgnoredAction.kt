/*
 * A stateless zero-argument singleton; calling it has no effect and returns Unit.
 */
package accounthistory

internal object IgnoredAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A singleton single-string callback that ignores its argument and returns Unit.
 */
package accounthistory

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(ssn: String) = Unit
}

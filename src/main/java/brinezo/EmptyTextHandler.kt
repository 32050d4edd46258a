/*
 * Accepts a string and does nothing with it.
 */
package brinezo

internal object EmptyTextHandler : Function1<String, Unit> {
    override fun invoke(value: String) {}
}

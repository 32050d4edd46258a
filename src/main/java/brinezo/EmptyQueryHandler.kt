/*
 * Accepts a query string and does nothing with it.
 */
package brinezo

internal object EmptyQueryHandler : Function1<String, Unit> {
    override fun invoke(value: String) {}
}

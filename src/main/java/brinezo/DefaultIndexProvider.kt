/*
 * Supplies a fixed index of 1 each time it is called.
 */
package brinezo

internal object DefaultIndexProvider : Function0<Int> {
    override fun invoke(): Int = 1
}

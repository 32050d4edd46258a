package accounthistory

/**
 * Shared instance; invoking it produces no output and no effect.
 */
internal object SilentCallback : () -> Unit {
    override fun invoke() = Unit
}

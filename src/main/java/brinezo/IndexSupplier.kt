package brinezo

import androidx.compose.foundation.pager.PagerState

/**
 * Reads the pager's current page anew on each call, so it never returns a stale value.
 */
internal class IndexSupplier(
    private val pagerState: PagerState,
) : Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}

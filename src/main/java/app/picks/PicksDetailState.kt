/*
 * Holds the picks detail screen's model, error, loading flag and wager toggle, and exposes the
 * model cast to either of two subtypes.
 */
package app.picks

import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.PicksModel

data class PicksDetailState(
    val picksData: PicksModel? = null,
    val error: Exception? = null,
    val loading: Boolean = false,
    val enableWagerAction: Boolean = false
) {
    /**
     * Yields null when picksData is null or is another PicksModel subtype.
     */
    val specificPicks: BrisPicksModel? get() = picksData as? BrisPicksModel

    val syriMex: SyriMex? get() = picksData as? SyriMex
}

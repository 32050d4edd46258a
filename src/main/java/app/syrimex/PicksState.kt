package app.syrimex

import account.models.RatingSource
import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.models.SyriMex

/**
 * Picks shown on the race screen: the expert picks, the BRIS picks, and the card and quick wager flags.
 */
data class PicksState(
    val syriMex: SyriMex? = null,
    val brisPicks: BrisPicksModel? = null,
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val isAnalysisVisible: Boolean = false,
    val showComments: Boolean = false,
    val isChecked: Boolean = false,
    val showExpertBio: Boolean = false,
    val quickWagerEnabled: Boolean = false,
    val quickWagerChecked: Boolean = false,
    val isQuickBetSubmitting: Boolean = false
) {
    /**
     * Expert picks when present, otherwise the BRIS picks.
     */
    val picksModel: PicksModel?
        get() = syriMex ?: brisPicks

    val ratingSource: RatingSource
        get() = when {
            syriMex != null && brisPicks != null -> RatingSource.All
            syriMex != null -> RatingSource.Expert
            brisPicks != null -> RatingSource.Bris
            else -> RatingSource.None
        }
}

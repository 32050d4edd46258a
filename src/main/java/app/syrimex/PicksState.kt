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
    val showComments: Boolean = false,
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

    /** The picks card offers the picks as a quick wager (PickSelectionCard) while quick wager is enabled. */
    val isAnalysisVisible: Boolean
        get() = quickWagerEnabled

    /** The picks card's headshot opens the expert's bio (and shows its info badge) when there is one to show. */
    val isChecked: Boolean
        get() = showExpertBio

    val ratingSource: RatingSource
        get() = when {
            syriMex != null && brisPicks != null -> RatingSource.All
            syriMex != null -> RatingSource.Expert
            brisPicks != null -> RatingSource.Bris
            else -> RatingSource.None
        }
}

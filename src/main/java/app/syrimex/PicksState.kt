package app.syrimex

import account.models.RatingSource
import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.models.SyriMex

data class PicksState(
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val isAnalysisVisible: Boolean = false,
    val showComments: Boolean = false,
    val isChecked: Boolean = false,
    val quickWagerChecked: Boolean = false,
    val quickWagerEnabled: Boolean = false,
    val isQuickBetSubmitting: Boolean = false,
    val showExpertBio: Boolean = false,
    val ratingSource: RatingSource = RatingSource.None,
    val syriMex: SyriMex? = null,
    val brisPicks: BrisPicksModel? = null
) {
    /**
     * The picks shown on a single card: expert picks when present, otherwise the BRIS picks.
     */
    val picksModel: PicksModel?
        get() = syriMex ?: brisPicks
}

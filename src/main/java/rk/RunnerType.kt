package rk

import androidx.annotation.StringRes
import app.ui.common.Tab
import com.zalrolin.android.R

/**
 * The runner stats tabs; each ordinal is also its pager page index.
 */
enum class RunnerType(@StringRes val titleRes: Int) : Tab {
    HORSE(R.string.horse_stats_label_horse),
    SIRE(R.string.horse_stats_label_sire),
    DAM(R.string.horse_stats_label_dam)
}

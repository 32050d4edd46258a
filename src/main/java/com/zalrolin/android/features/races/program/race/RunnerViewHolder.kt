package com.zalrolin.android.features.races.program.race

import android.view.View
import app.binding.RunnerViewHolderBinding
import com.zalrolin.android.components.CheckioBoxViewGroup

/**
 * Inline wins when both are visible. Returns null unless one is exactly VISIBLE.
 */
fun RunnerViewHolderBinding.getActiveCheckboxes(): CheckioBoxViewGroup? = when {
    wagerCheckboxesInline.visibility == View.VISIBLE -> wagerCheckboxesInline
    wagerCheckboxesBlock.visibility == View.VISIBLE -> wagerCheckboxesBlock
    else -> null
}

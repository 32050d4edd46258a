/*
 * Wraps a program list row binding, gives item_heading to the base holder and lets callers set the
 * subheading from a string resource.
 */
package com.zalrolin.android.features.races.program.race

import androidx.annotation.StringRes
import app.binding.ProgramViewBinding
import com.zalrolin.android.R
import ui.list.ItemViewHolder

class ProgramViewHolder(
    private val binding: ProgramViewBinding
) : ItemViewHolder(binding.root, R.id.item_heading) {

    /**
     * The string is resolved through the row's own context.
     */
    fun bindSubHeading(@StringRes stringRes: Int) {
        binding.subheadingText.text = binding.root.context.getString(stringRes)
    }
}

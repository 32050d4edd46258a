/*
 * Lets a ListAdapter diff will-pay groups: a group keeps its identity through base amount, type
 * and qualifier, and its content is its runners.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.DiffUtil
import app.race.WillPays
import app.util.DecimalParser

class WillPayDiffUtil : DiffUtil.ItemCallback<WillPays>() {
    override fun areItemsTheSame(oldItem: WillPays, newItem: WillPays): Boolean {
        return DecimalParser.sameAmount(oldItem.baseAmount, newItem.baseAmount)
                && oldItem.type == newItem.type
                && oldItem.qualifier == newItem.qualifier
    }

    override fun areContentsTheSame(oldItem: WillPays, newItem: WillPays): Boolean {
        // Compares runners one by one, in order, using their equality, so a reordered list counts
        // as changed.
        return oldItem.runners.toTypedArray() contentEquals newItem.runners.toTypedArray()
    }

}

/*
 * Holds one row of the starts table and fills its text views from a DamSireStats entry.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderStartsItemBinding
import app.model.DamSireStats

class HorseStartsViewHolder(private val binding: ViewHolderStartsItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bindStart(start: DamSireStats) {
        binding.startName.text = start.name
        binding.startsValue.text = start.count.toString()
        binding.winValue.text = start.win.toString()
        binding.placeValue.text = start.place.toString()
        binding.showValue.text = start.show.toString()
        // Shows the full earnings when present and falls back to earningsShort when earnings is
        // null.
        binding.earningsValue.text = if (start.earnings == null) start.earningsShort else start.earnings.toString()
    }
}

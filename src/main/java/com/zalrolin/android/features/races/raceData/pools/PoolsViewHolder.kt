/*
 * Binds one runner's win, place and show pool figures into a RecyclerView row. bindAll calls the
 * same private helper once for each pool type, passing that pool's amount, percentage string,
 * top-three flag and target views. It then hands the saddle-cloth fields and the track type to
 * SaddleClothFormatter.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PoolsItemBinding
import app.race.WpsPools
import app.util.DecimalParser
import app.util.formatPercent
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import java.math.BigDecimal

class PoolsViewHolder(
    private val binding: PoolsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindPool(isScratched: Boolean, amount: BigDecimal?,
            amountPct: String, isTopThree: Boolean,
            winTxt: TextView, percentTxt: TextView) {
        // A missing amount is treated as negative so the percentage stays hidden
        val poolAmount = amount ?: DecimalParser.fromInt(-1)
        // The percentage shows only for a runner that is not scratched and has a non-negative
        // amount. For example, a null amount becomes -1, which hides it.
        percentTxt.visibility = if (!isScratched && poolAmount >= BigDecimal.ZERO) View.VISIBLE else View.GONE

        winTxt.text =  DecimalParser.format(poolAmount, abbreviate = false)
        winTxt.text = if (isScratched) "--" else DecimalParser.format(poolAmount, abbreviate = false)
        // Activated state marks a top-three pool. It stays off for a scratched runner even when
        // the top-three flag is set.
        winTxt.isActivated = isTopThree && isScratched != true
        percentTxt.text = amountPct.formatPercent()
    }

    fun bindAll(runner: WpsPools, trackType: TrackType) {
        bindPool(runner.liveOdds.isScratch, runner.win, runner.winPct,
            runner.isTopThreeWin, binding.winTotal, binding.winPercent)
        bindPool(runner.liveOdds.isScratch, runner.place,
            runner.placePct, runner.isTopThreePlace, binding.placeTotal,
            binding.placePercent)
        bindPool(runner.liveOdds.isScratch, runner.show,
            runner.showPct, runner.isTopThreeShow, binding.showTotal,
            binding.showPercent)

        SaddleClothFormatter.format(runner.bettingInterest, runner.programNumber,
            runner.postPosition, trackType, binding.saddleClothHolder.container,
            binding.saddleClothHolder.programNumber, binding.saddleClothHolder.postPosition)
    }
}

/*
 * Fills one will-pay runner row with a saddle cloth built from the program number, the formatted
 * payout value and the partial-payout text.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.RecyclerView
import app.binding.PostPositionBinding
import app.binding.ViewHolderWillPayRunnerBinding
import app.race.WillPayRunner
import app.util.DecimalParser
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

class WillPayRunnerViewHolder(private val binding: ViewHolderWillPayRunnerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Binds the included saddle-cloth layout once per holder, so every bind reuses the same views.
     */
    private val saddleCloth = PostPositionBinding.bind(binding.saddleCloth.root)

    fun bind(willPay: WillPayRunner) {
        // The program number must parse with toInt, and the cloth is always styled as Thoroughbred
        // here.
        SaddleClothFormatter.format(
            willPay.programNumber.toInt(),
            TrackType.Thoroughbred,
            saddleCloth.programNumber,
            saddleCloth.container
        )
        binding.willPayAmount.text = DecimalParser.format(willPay.value)
        binding.willPayPartialPayout.text = willPay.partialPayout
    }
}

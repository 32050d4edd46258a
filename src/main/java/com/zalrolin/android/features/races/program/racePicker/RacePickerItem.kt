/*
 * Binds one race row: its race-number title, its countdown view and a click that reports the race
 * number through the callback.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.components.MtpView
import com.zalrolin.android.data.models.races.RaceConditions

class RacePickerItem(private val view: View, private val callback: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bindAll(raceConditions: RaceConditions) {

        val titleText = view.findViewById<TextView>(R.id.race_picker_item_title)
        titleText.text = view.context.getString(R.string.race_number, raceConditions.race)

        bindMtp(raceConditions)

        // The listener is replaced on each full bind, so a recycled row reports the race it now
        // shows.
        this.view.setOnClickListener {
            callback(raceConditions.race)
        }
    }

    /**
     * Payload rebinds call this alone when only timing changed.
     */
    fun bindMtp(raceConditions: RaceConditions) {
        val mtp = view.findViewById<MtpView>(R.id.race_picker_item_mtp)
        mtp.setMtp(raceConditions)
    }
}

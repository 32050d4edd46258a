/*
 * Lists program sections in a RecyclerView, filling each row's subheading with the section's
 * description.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgramViewBinding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ProgramSection
import ui.list.ItemListAdapter
import ui.list.ItemViewHolder

class ProgramViewListAdapter(programViewsList: List<ProgramSection>) : ItemListAdapter(programViewsList, R.layout.view_holder_program_view, R.id.item_heading) {

    override fun getItemText(item: Any): String {
        // Throws ClassCastException for any item that is not a ProgramSection.
        return (item as ProgramSection).name
    }

    override fun onCreateItemHolder(view: View, viewType: Int, parent: RecyclerView?): ProgramViewHolder =
        ProgramViewHolder(ProgramViewBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false))

    public override fun onBindItemHolder(holder: ItemViewHolder, obj: Any?) {
        (holder as ProgramViewHolder).bindSubHeading((obj as ProgramSection).description)
    }
}

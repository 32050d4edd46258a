/*
 * Shows FundingForm entries as RecyclerView rows, each row handed the selection listener given to
 * the adapter. ListAdapter compares each newly submitted list with the current one through the
 * nested DiffUtil callback and rebinds only the rows that changed.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.funding.FundingForm
import com.zalrolin.android.R

class FundingMethodListAdapter(private val fundingMethodSelectedListener: FundingMethodSelectedListener) :
    ListAdapter<FundingForm, FundingMethodListHolder>(FundingMethodListDiffUtil()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FundingMethodListHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_funding_method_list_item,
            parent,
            false
        )
        return FundingMethodListHolder(itemView, fundingMethodSelectedListener)
    }

    override fun onBindViewHolder(holder: FundingMethodListHolder, position: Int) {
        val item = getItem(position)
        holder.bindAll(item)
    }

    companion object {
        class FundingMethodListDiffUtil : DiffUtil.ItemCallback<FundingForm>() {
            /**
             * displayName is the row identity: two forms with equal names count as the same item.
             */
            override fun areItemsTheSame(
                oldItem: FundingForm,
                newItem: FundingForm
            ) = oldItem.displayName == newItem.displayName

            /**
             * A row is rebound only when one of these five fields differs; a change to any other
             * FundingForm field leaves the row as drawn.
             */
            override fun areContentsTheSame(
                oldItem: FundingForm,
                newItem: FundingForm
            ) = oldItem.displayName == newItem.displayName &&
                    oldItem.accountNumber == newItem.accountNumber &&
                    oldItem.isSelected == newItem.isSelected &&
                    oldItem.description == newItem.description &&
                    oldItem.isLocked == newItem.isLocked
        }
    }
}

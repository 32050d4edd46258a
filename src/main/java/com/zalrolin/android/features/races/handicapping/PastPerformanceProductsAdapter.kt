/*
 * Shows past-performance products in a RecyclerView. ListAdapter diffs each submitted list with
 * the given callback, onCreateViewHolder inflates one row binding per holder, and onBindViewHolder
 * gives each row its product.
 */
package com.zalrolin.android.features.races.handicapping

import account.models.PastPerformanceProduct
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.PastPerformanceProductBinding

class PastPerformanceProductsAdapter(
    diffCallback: PastPerformanceProductDiffUtil = PastPerformanceProductDiffUtil(),
    private val onProductClicked: (PastPerformanceProduct) -> Unit = {}
) : ListAdapter<PastPerformanceProduct, PastPerformanceProductsViewHolder>(diffCallback) {

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: PastPerformanceProductsViewHolder, position: Int) {
        val ppData = currentList[position]
        // The lambda captures ppData at bind time, so a click reports the product the row was last
        // bound to; by default onProductClicked does nothing.
        holder.bindProduct(ppData) { onProductClicked(ppData) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceProductsViewHolder {
        val binding = PastPerformanceProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PastPerformanceProductsViewHolder(binding)
    }
}

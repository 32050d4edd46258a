/*
 * Fills one product row with the product's title and description and makes a tap on the content
 * layout run the caller's callback.
 */
package com.zalrolin.android.features.races.handicapping

import account.models.PastPerformanceProduct
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPerformanceProductBinding

class PastPerformanceProductsViewHolder(private val binding: PastPerformanceProductBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindProduct(product: PastPerformanceProduct, callback: () -> Unit) {
        binding.title.text = product.title
        binding.description.text = product.description

        binding.contentLayout.setOnClickListener {
            callback()
        }
    }
}

/*
 * Tells the list adapter which rows match: rows are paired by productCode, and full equality then
 * decides whether a paired row must rebind.
 */
package com.zalrolin.android.features.races.handicapping

import androidx.recyclerview.widget.DiffUtil
import account.models.PastPerformanceProduct

class PastPerformanceProductDiffUtil : DiffUtil.ItemCallback<PastPerformanceProduct>() {
    override fun areItemsTheSame(
        oldItem: PastPerformanceProduct,
        newItem: PastPerformanceProduct
    ): Boolean {
        return oldItem.productCode == newItem.productCode
    }

    override fun areContentsTheSame(
        oldItem: PastPerformanceProduct,
        newItem: PastPerformanceProduct
    ): Boolean {
        return oldItem == newItem
    }
}

/*
 * Lists bet amounts followed by one extra row for entering a custom amount, and passes the minimum
 * and maximum bet limits to that row. Amount rows use the base adapter's layout and binding; the
 * extra row uses its own layout and OtherAmountViewHolder. setItems stores the limits before
 * replacing the items.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DecimalParser
import com.zalrolin.android.R
import ui.list.ItemListAdapter
import ui.list.ItemViewHolder
import java.math.BigDecimal

class BetAmountsListAdapter(items: List<Any> = emptyList()) : ItemListAdapter(items) {

    private var minBetAmount: BigDecimal? = null
    private var maxBetAmount: BigDecimal? = null

    /**
     * Adds the custom amount row after the items, but only when there are items: 3 amounts give 4
     * rows, none give 0.
     */
    override fun getItemCount(): Int = when(listItems.size) {
        0 -> 0
        else -> listItems.size + 1
    }

    /**
     * Parses the item's text and formats it at the scale scaleOf reports for that amount.
     */
    override fun getItemText(item: Any): String {
        val amount = DecimalParser.parse(item.toString())
        return DecimalParser.format(amount, scale = DecimalParser.scaleOf(amount))
    }

    /**
     * The position after the last item is the extra row; its view type is the other-amount layout
     * id, which onCreateItemHolder checks.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < listItems.size -> itemLayout
        else -> R.layout.view_holder_other_amount
    }

    override fun onBindItemHolder(holder: ItemViewHolder, item: Any?) = when {
        holder is OtherAmountViewHolder -> holder.bind(minBetAmount, maxBetAmount)
        else -> super.onBindItemHolder(holder, item)
    }

    override fun onCreateItemHolder(view: View, viewType: Int, parent: RecyclerView?): ItemViewHolder = when {
        viewType == R.layout.view_holder_other_amount -> OtherAmountViewHolder(view, parent)
        else -> super.onCreateItemHolder(view, viewType, parent)
    }

    fun setItems(
        items: List<String>,
        minBetAmount: BigDecimal?,
        maxBetAmount: BigDecimal?
    ) {
        setMinMaxBetAmounts(minBetAmount, maxBetAmount)
        super.setItems(items)
    }

    fun setMinMaxBetAmounts(minBetAmount: BigDecimal?, maxBetAmount: BigDecimal?) {
        this@BetAmountsListAdapter.minBetAmount = minBetAmount
        this@BetAmountsListAdapter.maxBetAmount = maxBetAmount
        // With an empty list nothing is notified; otherwise observers are told the whole data set
        // changed, so the extra row rebinds with the new limits.
        if (itemCount > 0) {
            this@BetAmountsListAdapter.datasetObservable.notifyChanged()
        }
    }
}

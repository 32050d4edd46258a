/*
 * Lists reward values: setupList swaps in the items from the rewards data, and each item's string
 * form is parsed as a decimal and shown without a symbol or decimals.
 */
package com.zalrolin.android.features.rewards

import ui.list.ItemListAdapter
import app.rewards.RewardsData as Rewards
import app.util.DecimalParser

class RewardsRedeemListAdapter(
    items: List<Any> = emptyList()
) : ItemListAdapter(items) {

    fun setupList(rewards: Rewards) {
        setItems(rewards.items)
    }

    override fun getItemText(item: Any): String {
        val cost = DecimalParser.parse(item.toString())
        return DecimalParser.format(cost, showSymbol = false, showDecimals = false)
    }
}

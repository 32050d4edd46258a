/*
 * Shows the account balance, the available balance and three pending amounts, each formatted with
 * formatAmount(true), plus three info icons. A tap on an icon builds a FundingInfoDialog from a
 * title and message string pair. The view does not show the dialog itself; it passes the fragment
 * to the FundingMethodFormUpdateListener, so taps have no visible effect until
 * setFormUpdateListener is called. Child views are looked up lazily after init inflates the
 * layout, and the pending bonus row is shown only when the SHOW_OFFERS toggle is enabled.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.fundingMethod.FundingInfoDialog
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import app.util.formatAmount
import app.util.NavLazyUtils.lazyFindView
import java.math.BigDecimal

class WithdrawBalanceView(
        context: Context,
        attrSet: AttributeSet?,
        defStyleAttr: Int
): ConstraintLayout(context, attrSet, defStyleAttr) {

    /**
     * Passes 0 as defStyleAttr, so no default style attribute applies.
     */
    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)

    /**
     * Each lookup resolves on first access, which must come after the layout has been inflated in
     * init.
     */
    private val accountBalanceLazy = lazyFindView<TextView>(R.id.balance_amount)
    private val availableBalanceLazy = lazyFindView<TextView>(R.id.available_balance_amount)
    private val pendingBonusAmountLazy = lazyFindView<TextView>(R.id.pending_bonus_amount)
    private val pendingEzMoneyAmountLazy = lazyFindView<TextView>(R.id.pending_ez_money_amount)
    private val pendingPayPalAmountLazy = lazyFindView<TextView>(R.id.pending_pay_pal_amount)

    private val pendingBonusInfoLazy = lazyFindView<ImageView>(R.id.pending_bonus_info)
    private val pendingPayPalInfoLazy = lazyFindView<ImageView>(R.id.pending_pay_pal_info)
    private val pendingEzMoneyInfoLazy = lazyFindView<ImageView>(R.id.pending_ez_money_info)

    private val pendingBonusGroupLazy = lazyFindView<Group>(R.id.pending_bonus_group)


    private val accountBalanceView: TextView
        get() = accountBalanceLazy.value
    private val availableBalanceView: TextView
        get() = availableBalanceLazy.value

    private val pendingBonusView: TextView
        get() = pendingBonusAmountLazy.value

    private val pendingPayPalView: TextView
        get() = pendingPayPalAmountLazy.value

    private val pendingEzMoneyView: TextView
        get() = pendingEzMoneyAmountLazy.value

    private val pendingBonusInfo: ImageView
        get() = pendingBonusInfoLazy.value

    private val pendingPayPalInfo: ImageView
        get() = pendingPayPalInfoLazy.value

    private val pendingEzMoneyInfo: ImageView
        get() = pendingEzMoneyInfoLazy.value

    private val pendingBonusGroup: Group
        get() = pendingBonusGroupLazy.value

    /**
     * Stays null until setFormUpdateListener is called; a dialog built before then is dropped
     * without being shown.
     */
    private var formUpdateListener: FundingMethodFormUpdateListener? = null

    init {
        // Inflation has to come first because bindInfoClickListeners and the group visibility line
        // both reach child views through the lazy lookups. The toggle is read once, at
        // construction.
        inflate(context, R.layout.view_withdraw_balance, this)
        bindInfoClickListeners()
        pendingBonusGroup.visibility = if (FeatureToggles.SHOW_OFFERS.enabled) View.VISIBLE else View.GONE
    }

    /**
     * Each icon opens its own title and message pair; all three go through showInfoDialog.
     */
    private fun bindInfoClickListeners() {
        pendingBonusInfo.setOnClickListener { this.showPendingBonusInfo() }
        pendingPayPalInfo.setOnClickListener { this.showPendingPayPalInfo() }
        pendingEzMoneyInfo.setOnClickListener { this.showPendingEzMoneyInfo() }
    }

    private fun showPendingBonusInfo() {
        val message = context.getString(R.string.pending_bonus_info_message)
        val title = context.getString(R.string.pending_bonus_info_title)
        showInfoDialog(message, title)
    }

    private fun showPendingPayPalInfo() {
        val message = context.getString(R.string.pending_pay_pal_info_message)
        val title = context.getString(R.string.pending_pay_pal_info_title)
        showInfoDialog(message, title)
    }

    private fun showPendingEzMoneyInfo() {
        val message = context.getString(R.string.pending_ez_money_info_message)
        val title = context.getString(R.string.pending_ez_money_info_title)
        showInfoDialog(message, title)
    }

    /**
     * This method takes message before title, while createInstance takes title first, so the
     * arguments are swapped in the call.
     */
    private fun showInfoDialog(message: String, title: String) {
        val fragment = FundingInfoDialog.createInstance(title, message)
        formUpdateListener?.onShowDialog(fragment)
    }

    /**
     * Every call replaces all five texts; there is no way to update a single amount.
     */
    fun updateBalances(
        accountBalance: BigDecimal,
        availableBalance: BigDecimal,
        pendingBonus: BigDecimal,
        pendingEzMoney: BigDecimal,
        pendingPayPal: BigDecimal) {

        accountBalanceView.text = accountBalance.formatAmount(true)
        availableBalanceView.text = availableBalance.formatAmount(true)
        pendingBonusView.text = pendingBonus.formatAmount(true)
        pendingEzMoneyView.text = pendingEzMoney.formatAmount(true)
        pendingPayPalView.text = pendingPayPal.formatAmount(true)
    }

    fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        formUpdateListener = listener
    }


}

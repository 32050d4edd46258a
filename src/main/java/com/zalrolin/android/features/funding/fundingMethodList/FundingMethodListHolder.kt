/*
 * Binds one funding method row in a RecyclerView. The child views are looked up once at
 * construction, and bindAll fills them from a FundingForm. Clicks on the row and on the replace
 * label are forwarded to the FundingMethodSelectedListener given at creation. Which of the
 * account, email and replace views are shown depends on whether the form has an account number and
 * on whether it is pending, locked, active and a deposit method.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.funding.EzmoneyFunding
import app.funding.FundingForm
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions

class FundingMethodListHolder(
  itemView: View,
  private val fundingMethodSelectedListener: FundingMethodSelectedListener
) : RecyclerView.ViewHolder(itemView) {

  private val description: TextView = itemView.findViewById(R.id.funding_method_item_description)
  private val logo: ImageView = itemView.findViewById(R.id.funding_method_item_logo)
  private val noFees: TextView = itemView.findViewById(R.id.funding_method_no_fees)
  private val last4: TextView = itemView.findViewById(R.id.funding_method_last_4)
  private val last4dots: TextView = itemView.findViewById(R.id.funding_method_last_4_dots)
  private val replace: TextView = itemView.findViewById(R.id.funding_method_replace)
  private val statusIcon: ImageView = itemView.findViewById(R.id.funding_method_status_icon)
  private val email: TextView = itemView.findViewById(R.id.funding_method_email)
  private val name: TextView = itemView.findViewById(R.id.funding_method_item_name)

  private fun handleExistingInfo(fundingMethod: FundingForm) {
    // For example, a pending form with an account number shows that value in email and hides last4
    // and its dots, and a non-pending form does the reverse. With no account number, all three are
    // hidden.
    val showAccountNumber = !fundingMethod.accountNumber.isNullOrEmpty()
    val pending = fundingMethod.isPending

    last4.visibility = if (showAccountNumber && !pending) View.VISIBLE else View.GONE
    email.visibility = if (showAccountNumber && pending) View.VISIBLE else View.GONE
    last4dots.visibility = if (showAccountNumber && !pending) View.VISIBLE else View.GONE
    replace.visibility =
      if (showAccountNumber && !fundingMethod.isLocked && fundingMethod.fundingMethod.fundingAction == FundingActions.DEPOSIT && fundingMethod.isActive) {
        View.VISIBLE
      } else {
        View.GONE
      }

    // Uses INVISIBLE rather than GONE, so the description keeps its space even while an account
    // number is shown.
    description.visibility = if (!showAccountNumber && fundingMethod.description != null) View.VISIBLE else View.INVISIBLE

    // Only one of email or last4 gets new text on each bind, and the other keeps the text from its
    // previous bind.
    if (pending) {
      email.text = fundingMethod.accountNumber ?: String.getEmpty()
    } else {
      last4.text = fundingMethod.accountNumber ?: String.getEmpty()
    }

  }

  private fun handleNoFeesMethod(fundingMethod: FundingForm) {
    noFees.visibility = if (fundingMethod is EzmoneyFunding) View.VISIBLE else View.INVISIBLE
  }

  private fun setReplaceListener(fundingMethod: FundingForm) {
    replace.setOnClickListener {
      // Checks the lock flag at click time, on the form captured when this row was bound.
      if (!fundingMethod.isLocked) {
        fundingMethodSelectedListener.onReplace(fundingMethod)
      }
    }
  }

  private fun setSelectedListener(fundingMethod: FundingForm) {
    itemView.setOnClickListener {
      fundingMethodSelectedListener.onSelected(fundingMethod)
    }
  }

  private fun setStatusIcon(fundingMethod: FundingForm) {
    // Locked takes priority over selected. A row that is neither locked nor selected gets an empty
    // content description.
    val (drawable, contentDescription) = if (fundingMethod.isLocked) {
      Pair(R.drawable.ic_icon_locked, itemView.context.getString(R.string.funding_method_locked))
    } else if (fundingMethod.isSelected) {
      Pair(R.drawable.ic_checkiobox_selected, itemView.context.getString(R.string.funding_method_last_used))
    } else {
      Pair(R.drawable.ic_checkiobox_unselected, String.getEmpty())
    }

    statusIcon.setImageResource(drawable)
    statusIcon.contentDescription = contentDescription
  }

  /**
   * Runs on every bind, and each call replaces both click listeners so that a recycled holder acts
   * on its new form.
   */
  fun bindAll(fundingMethod: FundingForm) {
    setSelectedListener(fundingMethod)
    handleNoFeesMethod(fundingMethod)
    handleExistingInfo(fundingMethod)
    setStatusIcon(fundingMethod)
    setReplaceListener(fundingMethod)
    // When description is null, the old text stays in the view, but handleExistingInfo has already
    // set that view to INVISIBLE.
    fundingMethod.description?.apply { description.setText(this) }
    name.setText(fundingMethod.displayName)
    logo.setImageResource(fundingMethod.logoResId)
    logo.contentDescription = fundingMethod.fundName2
  }

}

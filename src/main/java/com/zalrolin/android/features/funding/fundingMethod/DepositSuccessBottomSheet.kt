/*
 * Shows a full-screen deposit confirmation with a message and, optionally, the new balance. create
 * packs the texts, plus the base sheet's close-button and auto-dismiss options, into the
 * arguments, and onViewCreated reads them back. The confirm button and the back key both route to
 * one optional callback, set through setOnActionCallback.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.FundingSuccessBinding
import app.util.format
import app.util.getEmpty
import app.util.toBigDecimalOrDefault
import app.util.toDecimal
import com.zalrolin.android.R
import dialogs.FullscreenBottomSheet
import dialogs.ViewBoundBottomSheetDialogFragment
import java.math.BigDecimal

class DepositSuccessBottomSheet
    : FullscreenBottomSheet<FundingSuccessBinding>(R.layout.include_funding_success) {

    private var onActionCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs the callback when the back key is released, then returns false so the key is not
        // consumed and the dialog's default back handling still runs.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onActionCallback?.invoke()
            }
            false
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The balance travels through the arguments as a string and is parsed back here, with 0
        // passed as the default to toBigDecimalOrDefault.
        val newBalanceDecimal = arguments?.getString("newBalance").toBigDecimalOrDefault(0)

        setToolbarVisible(false)

        views.messageText.text = arguments?.getString("successMessage") ?: String.getEmpty()

        with (views.newBalanceText) {
            isVisible = arguments?.getBoolean("showNewBalance") ?: false
            // Any negative balance selects the unavailable text. For example, the default -1 from
            // create is stored as "-1", parses back to -1 and fails this check, while 0 is shown
            // as a real balance.
            text = if (newBalanceDecimal >= BigDecimal.ZERO) {
                getString(R.string.funding_success_new_balance, newBalanceDecimal.format())
            } else {
                getString(R.string.funding_success_new_balance_unavailable)
            }
        }

        views.confirmButton.setOnClickListener {
            onActionCallback?.invoke()
        }
    }

    fun setOnActionCallback(onActionCallback: (() -> Unit)?) {
        this.onActionCallback = onActionCallback
    }

    override fun bindContentView(rootView: View): FundingSuccessBinding {
        return FundingSuccessBinding.bind(rootView)
    }

    companion object {
        val TAG = DepositSuccessBottomSheet::class.java.simpleName

        fun create(
            successMessage: String,
            newBalance: BigDecimal = (-1).toDecimal(),
            showNewBalance: Boolean = true,
            showCloseButton: Boolean = false,
            autoDismissMillis: Long = 0,
        ): DepositSuccessBottomSheet {
            val bundle = bundleOf(
                "successMessage" to successMessage,
                "newBalance" to newBalance.toString(),
                "showNewBalance" to showNewBalance
            )
            bundle.putAll(ViewBoundBottomSheetDialogFragment.createArguments(showCloseButton, autoDismissMillis))

            return DepositSuccessBottomSheet().apply {
                arguments = bundle
            }
        }
    }
}

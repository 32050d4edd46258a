/*
 * Shows a bottom sheet that explains a card's CVV, with a caller-chosen toolbar title and an extra
 * group revealed only for the Amex case; create stores both values in the arguments.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.CreditCardCvvDialogBinding
import app.util.getEmpty
import com.zalrolin.android.R
import dialogs.CdiBottomSheet

class CvvBottomSheetDialogFragment :
    CdiBottomSheet<CreditCardCvvDialogBinding>(R.layout.dialog_creditcard_cvv) {

    /**
     * Read lazily on first use in onViewCreated; without arguments the title is empty and the Amex
     * group stays hidden.
     */
    private val title: String by lazy { arguments?.getString("title") ?: String.getEmpty() }
    private val showAmexCvv: Boolean by lazy { arguments?.getBoolean("show_amex_cvv") ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(title)

        views.amexGroup.isVisible = showAmexCvv
    }

    override fun bindContentView(rootView: View) = CreditCardCvvDialogBinding.bind(rootView)

    companion object {
        fun create(showAmexCvv: Boolean, title: String): CvvBottomSheetDialogFragment {
            return CvvBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "show_amex_cvv" to showAmexCvv,
                    "title" to title
                )
            }
        }
    }
}

/*
 * Full-screen bottom sheet asking the user to confirm replacing an account, with the given display
 * name filled into its description. The caller builds it with createInstance and registers
 * setOnCloseListener. The cancel and confirm buttons set doReplace and dismiss, and onDismiss then
 * reports that choice to the listener.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.FundingReplaceBinding
import com.zalrolin.android.R
import dialogs.FullscreenBottomSheet

class ReplaceMethodBottomSheet: FullscreenBottomSheet<FundingReplaceBinding>(R.layout.include_funding_replace) {

    companion object {
        val TAG: String = ReplaceMethodBottomSheet::class.java.simpleName
        fun createInstance(displayName: String): ReplaceMethodBottomSheet {
            return ReplaceMethodBottomSheet().also {
                // The name travels in the arguments bundle, which the framework restores along
                // with the fragment.
                it.arguments = bundleOf(
                    "DISPLAY_NAME" to displayName
                )
            }
        }
    }
    private var onClose: ((Boolean) -> Unit)? = null
    /**
     * Stays false unless confirm is tapped, so any other dismissal reports false.
     */
    private var doReplace: Boolean = false
    /**
     * Read once on first use, and null when no arguments were set.
     */
    private val displayName: String? by lazy {
        arguments?.getString("DISPLAY_NAME")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one forced on a restored sheet, and does nothing
        // when no listener was set.
        onClose?.invoke(doReplace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close listener is a plain field and is not saved, so a recreated sheet would have none;
        // it is dismissed instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setToolbarVisible(false)
        views.description.text = getString(R.string.funding_replace_account, displayName)
        views.cancelButton.setOnClickListener {
            doReplace = false
            dismiss()
        }

        views.confirmButton.setOnClickListener {
            doReplace = true
            dismiss()
        }
    }

    fun setOnCloseListener(block: ((Boolean) -> Unit)) {
        this.onClose = block
    }

    override fun bindContentView(view: View): FundingReplaceBinding {
        return FundingReplaceBinding.bind(view)
    }
}

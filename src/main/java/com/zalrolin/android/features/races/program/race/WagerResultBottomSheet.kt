/*
 * Shows the result of a wager submission as a bottom sheet, in error colours when a WagerErrors
 * value is present and in action colours otherwise. create packs the message, the error's enum
 * name and the auto-dismiss settings into arguments. onCreate reads them back, and onViewCreated
 * styles the view and decides which buttons appear. The action listener is held only in a field,
 * so setOnActionButtonListener has to run before the view is created for it to affect button
 * visibility.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.WagerResultBinding
import app.util.empty
import app.util.resolveThemeAttribute
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.WagerErrors
import dialogs.BaseBottomSheet
import dialogs.ViewBoundBottomSheetDialogFragment

class WagerResultBottomSheet : BaseBottomSheet<WagerResultBinding>(R.layout.dialog_wager_result) {

    private lateinit var message: String
    private var wagerError: WagerErrors? = null
    private var actionListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    companion object {
        /**
         * The error is stored by its enum name so it fits in a Bundle; a null error stores null.
         * The auto-dismiss values go through the base class's own argument helper.
         */
        fun create(message: String, error: WagerErrors? = null, autoDismiss: Boolean = false, timeMillis: Long = 0): WagerResultBottomSheet {
            val args = bundleOf(
                "message" to message,
                "error" to error?.name,
            ).apply {
                putAll(ViewBoundBottomSheetDialogFragment.createArguments(autoDismiss, timeMillis))
            }
            return WagerResultBottomSheet().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing message falls back to String.empty, so message is always initialised once
        // onCreate has run.
        message = args.getString("message", String.empty)
        wagerError = WagerErrors.fromString(args.getString("error"))
    }

    /**
     * Resolves a theme attribute to a colour int through requireContext, so it only works while
     * the fragment is attached.
     */
    fun getColor(attr: Int): Int = requireContext().resolveThemeAttribute(attr)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)

        // A recreated sheet closes itself, since lambdas kept in fields are not restored along
        // with the saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // For example, with any error set the pair is (colorError, colorOnError); with no error it
        // is (colorAction, colorOnAction).
        val colors = wagerError?.let {
            Pair(
                getColor(R.attr.colorError),
                getColor(R.attr.colorOnError)
            )
        } ?: Pair(
            getColor(R.attr.colorAction),
            getColor(R.attr.colorOnAction)
        )
        val (backgroundColor, textColor) = colors

        // Style views
        view.setBackgroundColor(backgroundColor)
        views.description.apply {
            setTextColor(textColor)
            text = message
        }
        views.actionButton.apply {
            // Needs both an error and a listener. With an error but no listener the button stays
            // hidden, though its label and click handler are still set.
            isVisible = wagerError != null && actionListener != null
            wagerError?.let {
                text = getString(it.action)
                setOnClickListener {
                    actionListener?.invoke()
                    dismiss()
                }
            }
        }
        views.dismissButton.apply {
            isVisible = wagerError != null
            setOnClickListener {
                dismissListener?.invoke()
                dismiss()
            }
        }
        // On success this button appears only if a listener exists and ACCOUNT_HISTORY is enabled.
        views.successActionButton.apply {
            isVisible = wagerError == null && actionListener != null && FeatureToggles.ACCOUNT_HISTORY.enabled
            setOnClickListener {
                actionListener?.invoke()
                dismiss()
            }
        }
    }

    override fun bindContentView(view: View): WagerResultBinding = WagerResultBinding.bind(view)

    /**
     * The listener is read both for visibility in onViewCreated and at click time, so setting it
     * later changes only the click behaviour.
     */
    fun setOnActionButtonListener(actionListener: (() -> Unit)?) {
        this.actionListener = actionListener
    }
}

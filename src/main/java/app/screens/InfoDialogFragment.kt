/*
 * Shows a title and a message in a bottom sheet. newInstance stores both strings as arguments, and
 * lazy properties read them back in onViewCreated. A missing title falls back to the empty string,
 * while a missing message is passed on as null.
 */
package app.screens

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.DialogInfoMessageBinding
import app.util.getEmpty
import com.zalrolin.android.R
import dialogs.CdiBottomSheet

/**
 * [CdiBottomSheet] that shows a title and an informational message.
 */
class InfoDialogFragment : CdiBottomSheet<DialogInfoMessageBinding>(R.layout.dialog_info) {

    /**
     * Factory for creating an [InfoDialogFragment].
     */
    companion object Factory {
        fun newInstance(title: String, message: String) =
            InfoDialogFragment().apply {
                // These keys must match the ones read by the message and title properties.
                arguments = bundleOf(
                    "TITLE" to title,
                    "MESSAGE" to message
                )
            }
    }

    private val message: String? by lazy {
        arguments?.getString("MESSAGE")
    }

    private val title: String? by lazy {
        arguments?.getString("TITLE")
    }

    override fun bindContentView(view: View) = DialogInfoMessageBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.dialogInfoMessage.text = message
        // setToolbarTitle takes a non-null String, so a null title becomes the empty string.
        setToolbarTitle(title ?: String.getEmpty())
    }
}

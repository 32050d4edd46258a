/*
 * Turns the generic bottom sheet into a full-height sheet that cannot be swiped away or dragged
 * down. onCreateDialog configures the BottomSheetBehavior once the dialog appears, and onStart
 * stretches the sheet's container to MATCH_PARENT. The remaining overrides give the base class the
 * close button, content stub and toolbar of the fullscreen binding.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalrolin.android.R
import databinding.DialogFullscreenBottomSheetBinding

abstract class FullscreenBottomSheet<C : ViewBinding>(@LayoutRes layoutRes: Int) : ViewBoundBottomSheetDialogFragment<DialogFullscreenBottomSheetBinding, C>(layoutRes) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).apply {
            // Runs when the dialog appears, so these settings are applied on every show.
            setOnShowListener { sheetDialog ->
                (sheetDialog as BottomSheetDialog).behavior.apply {
                    // Not hideable blocks swipe-to-dismiss; with fitToContents false, the expanded
                    // state uses the parent's height rather than the content's.
                    setHideable(false)
                    setFitToContents(false)
                    setState(BottomSheetBehavior.STATE_EXPANDED)
                    setPeekHeight(0)

                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Snap back to expanded as soon as the user starts dragging the sheet
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                setState(BottomSheetBehavior.STATE_EXPANDED)
                            }
                        }

                    })
                }
            }
        }

        return dialog
    }

    /**
     * These casts assume the binding came from inflate below.
     */
    override fun <T> getCloseButton(binding: T): ImageView = (binding as DialogFullscreenBottomSheetBinding).bottomsheetClose

    override fun <T> getContentView(binding: T): ViewStub = (binding as DialogFullscreenBottomSheetBinding).bottomsheetContentLayout

    override fun <T> getToolbar(binding: T): Toolbar = (binding as DialogFullscreenBottomSheetBinding).bottomsheetToolbar

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // The layout's parent is the sheet container whose height is forced to MATCH_PARENT;
            // onStart runs after the dialog's views exist.
            val contentParent = (it.findViewById<ViewGroup>(R.id.fullscreen_sheet_layout).parent as? ViewGroup)
            contentParent?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DialogFullscreenBottomSheetBinding {
        return DialogFullscreenBottomSheetBinding.inflate(inflater, container, false)
    }
}

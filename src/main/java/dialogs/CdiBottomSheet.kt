/*
 * Fills the generic bottom sheet base with the standard sheet layout. inflate creates the binding
 * without attaching it to the container, and the three getters pull the close button, content
 * ViewStub and toolbar from that binding.
 */
package dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import databinding.DialogCdiBottomSheetBinding

abstract class CdiBottomSheet<C : ViewBinding>(@LayoutRes layoutRes: Int) : ViewBoundBottomSheetDialogFragment<DialogCdiBottomSheetBinding, C>(layoutRes) {
    /**
     * The cast throws ClassCastException if it is given any binding other than the one inflate
     * returns.
     */
    override fun <T> getCloseButton(binding: T): ImageView = (binding as DialogCdiBottomSheetBinding).bottomsheetClose

    override fun <T> getContentView(binding: T): ViewStub = (binding as DialogCdiBottomSheetBinding).bottomsheetContentLayout

    override fun <T> getToolbar(binding: T): Toolbar = (binding as DialogCdiBottomSheetBinding).bottomsheetToolbar

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DialogCdiBottomSheetBinding {
        return DialogCdiBottomSheetBinding.inflate(inflater, container, false);
    }
}

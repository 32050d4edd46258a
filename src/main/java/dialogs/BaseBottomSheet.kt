package dialogs

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * A CdiBottomSheet whose content is the given layout.
 */
abstract class BaseBottomSheet<C : ViewBinding>(@LayoutRes layoutRes: Int) : CdiBottomSheet<C>(layoutRes)

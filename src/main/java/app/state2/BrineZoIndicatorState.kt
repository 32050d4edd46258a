/*
 * Says whether to show an indicator and which layout resource draws it.
 */
package app.state2

import androidx.annotation.LayoutRes
import com.zalrolin.android.R

data class BrineZoIndicatorState(
    val showIndicator: Boolean = true,
    @LayoutRes val indicatorLayout: Int = R.layout.new_icon_layout
)

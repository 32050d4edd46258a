package app.garsalix

import app.ui.common.Tab
import com.zalrolin.android.R

/**
 * Tabs of the garsalix list, each with its label string resource.
 */
enum class CarryoverTab(val resId: Int) : Tab {
    /**
     * TODAY selects today's list; FUTURE shows date-grouped future garsalix.
     */
    TODAY(R.string.garsalix_today),
    FUTURE(R.string.garsalix_future)
}

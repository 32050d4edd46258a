/*
 * Shows the wager responsibly string resource, passed through stripSiteLinks, in a fullscreen
 * bottom sheet titled from resources.
 */
package app.screens

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import app.binding.HtmlFragmentBinding
import app.util.stripSiteLinks
import com.zalrolin.android.R
import dialogs.FullscreenBottomSheet

/**
 * Wager Responsibly [FullscreenBottomSheet].
 */
class WagerResponsiblyFragment : FullscreenBottomSheet<HtmlFragmentBinding>(R.layout.fragment_html) {

    override fun bindContentView(view: View) = HtmlFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.nav_item_wager_responsibly))
        with(views.htmlTextView) {
            text = getString(R.string.wager_responsibly).stripSiteLinks()
            // LinkMovementMethod lets taps on link spans in the text be handled; without it, links
            // would show but not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

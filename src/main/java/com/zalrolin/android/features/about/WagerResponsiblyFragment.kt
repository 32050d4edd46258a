/*
 * Supplies the wager_responsibly string resource to the HtmlFragment base screen, passed through
 * stripSiteLinks to produce Spanned text.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import app.screens.HtmlFragment
import app.util.stripSiteLinks
import com.zalrolin.android.R

class WagerResponsiblyFragment : HtmlFragment() {
    override suspend fun getHtmlContent(): Spanned {
        val text = getString(R.string.wager_responsibly)
        return text.stripSiteLinks()
    }
}

/*
 * Supplies the HTML fragment base with the about-us string resource, after passing it through
 * stripSiteLinks to produce the Spanned text it shows.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import com.zalrolin.android.R
import screens.AffiliateHtmlFragment
import app.util.stripSiteLinks

class AboutUsFragment : AffiliateHtmlFragment() {

    override suspend fun getHtmlContent(): Spanned {
        val content = getString(R.string.about_us)
        return content.stripSiteLinks()
    }
}

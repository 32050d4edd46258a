package screens

import app.screens.HtmlFragment

/**
 * An HtmlFragment page of the affiliate's own content.
 */
abstract class AffiliateHtmlFragment : HtmlFragment()

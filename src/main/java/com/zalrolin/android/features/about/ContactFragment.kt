/*
 * Hilt fragment that draws the support screen in Compose, using state from ContactViewModel, and
 * sends each user action to a private launcher. Delete-account and social clicks both end in
 * launchUrlIntent. The back action toggles the host's drawer menu.
 */
package com.zalrolin.android.features.about

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.features.ZalrolinDrawerActivity
import contact.ui.ContactScreen
import dagger.hilt.android.AndroidEntryPoint
import affiliate.theme.AffiliateTheme
import app.util.openContact
import app.util.sendSupportEmail
import app.util.setUrl

@AndroidEntryPoint
class ContactFragment : Hilt_ContactFragment() {
    override val screenName: String = "Support Screen"
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    private val viewModel: ContactViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            ContactScreen(
                deleteAccountState = viewModel.contactState,
                onSecondaryActionClick = ::launchPrimaryContact,
                onEmailClick = ::launchEmail,
                onDeleteAccountClick = ::launchDeleteAccount,
                onSocialClick = ::launchUrlIntent,
                onBackClick = ::openNavDrawer,
            )
        }
    }

    private fun launchPrimaryContact() {
        // context?. skips the call if the fragment is detached, whereas launchEmail uses
        // requireContext, which throws in that case.
        context?.openContact(origin = ContactOrigin.Support)
    }

    private fun launchEmail() {
        requireContext().sendSupportEmail()
    }

    private fun launchDeleteAccount() {
        // The URL is read when the user clicks, so it reflects whatever state the view model holds
        // at that moment.
        launchUrlIntent(viewModel.contactState.deleteAccountUrl)
    }

    private fun launchUrlIntent(url: String) {
        val intent = Intent()
        intent.setUrl(url)
        startActivity(intent)
    }

    /**
     * as? makes this a no-op when the host is not a ZalrolinDrawerActivity.
     */
    private fun openNavDrawer() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }
}

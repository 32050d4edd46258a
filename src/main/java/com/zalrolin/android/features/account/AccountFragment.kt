/*
 * Hosts the Compose account screen in a Hilt fragment that shares its AccountViewModel with the
 * composable. The drawer icon toggles the host activity's drawer. After the view is created,
 * signed-out users are sent to login, and view-model navigation events are forwarded to the nav
 * controller.
 */
package com.zalrolin.android.features.account

import affiliate.theme.AffiliateTheme
import accountprofile.AccountScreen
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.NavActions
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.ui.account.myaccount.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    private val screenName = "Account Menu "
    private val viewModel: AccountViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            AccountScreen(viewModel, ::onNavDrawerIconClick)
        }
    }

    /**
     * The safe cast makes this a no-op when the host activity is not a ZalrolinDrawerActivity.
     */
    internal fun onNavDrawerIconClick() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs on every view creation, so returning here while signed out redirects
        // again.
        if (!viewModel.isSignedIn()) {
            findNavController().navigate(NavActions.toLogin())
        }
        viewModel.navigationState.asLiveData().observe(viewLifecycleOwner) {
            // Navigation happens only when the state and its consume() result are both non-null;
            // otherwise nothing happens.
            it?.consume()?.let {
                findNavController().navigate(it)
            }
        }
    }
}

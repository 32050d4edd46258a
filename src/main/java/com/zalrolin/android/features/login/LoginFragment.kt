/*
 * Hosts the Compose login screen in a Hilt-injected fragment and routes its user actions to the
 * view model, navigation, bottom sheets and the hosting activity. The hosting activity must
 * implement BiometricsProvider and LocationProvider, which are passed with this fragment into the
 * view model's biometric and MFA calls. Reset password runs as a loop: the screen's reset action
 * calls enableLogin, onViewCreated watches loginEnabled and opens the reset sheet when it is true,
 * and closing that sheet pops the back stack and calls disableLogin.
 */
package com.zalrolin.android.features.login

import affiliate.theme.AffiliateTheme
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.login.LoginActions
import app.screens.TermsConditionsFragment2
import app.screens.WagerResponsiblyFragment
import app.ui.login.LoginScreen
import app.util.openContact
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.ZalrolinActivity
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet
import com.zalrolin.android.ui.auth.login.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Finishes the hosting activity if one is attached, then calls trackLoginStatus. This is wired
     * to both the location-prohibited and the login-closed actions.
     */
    private fun closeLogin(){
        activity?.finish()
        loginViewModel.trackLoginStatus()
    }

    private fun launchResetPassword(userName: String?, token: String?) {
        with(ResetPasswordBottomSheet(userName, token)) {
            // Closing the sheet pops the login destination and calls disableLogin, so the loop
            // started by enableLogin ends here.
            onCloseCallback = {
                findNavController().popBackStack()
                loginViewModel.disableLogin()
            }
            show(this@LoginFragment.childFragmentManager, "RESET PASSWORD")
        }
    }

    private fun navigateToRegistration() {
        // Runs on every tap, even when the navigation guard below skips navigating.
        loginViewModel.onCreateAccountClicked()
        val navAction = LoginFragmentDirections.actionLoginToRegistration()
        // Navigates only while loginFragment is the current destination, so a repeated tap after
        // leaving it does not fire the action from a destination that may not define it.
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(navAction)
        }
    }

    private fun onLoginSuccess() {
        (activity as? OnLoginSuccess)?.onLoginSuccess()
    }

    private fun onMFAAlertDialogAction(requestId: String){
        loginViewModel.handleMfaResult(requestId,biometricsProvider,locationProvider,this@LoginFragment)
    }

    private fun onMFATitleBarAction() {
        loginViewModel.onRetryBiometric(biometricsProvider,locationProvider, this@LoginFragment)
    }

    /**
     * Evaluated on every access. It throws IllegalStateException when the activity is null or does
     * not implement the interface, so it must only be read while attached.
     */
    private val biometricsProvider: BiometricsProvider
        get() {
            val biometricProvider = activity as? BiometricsProvider
                ?: throw IllegalStateException("Activities showing LoginFragment must implement BiometricsProvider")

            return biometricProvider
        }

    private val locationProvider: LocationProvider
        get() {
            val locationProvider = activity as? LocationProvider
                ?: throw IllegalStateException("Activities showing LoginFragment must implement the LocationProvider interface")

            return locationProvider
        }


    private fun showPrivacyPolicy() {
        (activity as? ZalrolinActivity<*>)?.openPrivacyPolicy()
    }

    private fun showTermsConditions() {
        TermsConditionsFragment2().show(childFragmentManager, "login-bottom-sheet")
    }

    private fun showWagerResponsibly() {
        WagerResponsiblyFragment().show(childFragmentManager, "login-bottom-sheet")
    }

    @Composable
    override fun ScreenContent() {
        // Rebuilt on each recomposition. Both onLocationProhibitedClosed and onLoginClosed map to
        // closeLogin.
        val loginClickListener = LoginActions(
            onLoginSuccess = ::onLoginSuccess,
            onResetPasswordClicked = loginViewModel::enableLogin,
            onPrivacyPolicyClicked = ::showPrivacyPolicy,
            onWagerResponsiblyClicked = ::showWagerResponsibly,
            onLocationProhibitedClosed = ::closeLogin,
            onTermsConditionsClicked = ::showTermsConditions,
            onCreateAccountClicked = ::navigateToRegistration,
            onMFATitleBarAction = ::onMFATitleBarAction,
            onMFALoginClicked = loginViewModel::onMFALoginClick,
            onMFAToolTipClicked = loginViewModel::showAlternateLogin,
            onChatWithSupportClicked = {
                activity?.openContact(ContactMethod.Chat, ContactOrigin.MFAScreen)
            },
            onLoginClosed = ::closeLogin
        )
        AffiliateTheme {
            LoginScreen(
                viewModel = loginViewModel,
                actions = loginClickListener,
                locationProvider = locationProvider,
                biometricsProvider = biometricsProvider, onMfaAlertDialogAction = { _, requestId ->
                    onMFAAlertDialogAction(requestId)
                })
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, with the same providers and this fragment as
        // the MFA handlers use.
        loginViewModel.setupBiometrics(biometricsProvider,locationProvider, this@LoginFragment)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so observation stops when the view is destroyed. Each true
        // emission opens another reset sheet.
        loginViewModel.loginEnabled.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                launchResetPassword(loginViewModel.getStoredUserName(), loginViewModel.getStoredToken())
            }
        }
    }

    interface OnLoginSuccess{
        /**
         * Callers that omit the argument get animate = false.
         */
        fun onLoginSuccess(animate: Boolean = false)
    }
}

/*
 * Hosts the registration flow as a Compose screen inside a fragment and turns the view model's
 * output into navigation, dialogs and external intents. onCreateView takes the location and
 * biometrics providers from the host activity and gives the screen callbacks for going back, going
 * to login and showing terms. onViewCreated then checks the user's region each time the view
 * reaches STARTED and shows the location dialog when the region is not allowed. It also observes
 * the view model's actions, its errors and the ID-scan result left in the saved state handle.
 * Actions go through onAction, and a successful ID scan resubmits the registration step.
 */
package com.zalrolin.android.features.login.registration

import analytics.EventManager
import analytics.LogCategory
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.data.enums.RegistrationEvents
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.login.LoginFragment
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.IdScanFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.auth.registration.RegistrationScreen
import app.screens.LocationProhibitedDialogFragment
import app.screens.TermsConditionsFragment2
import app.signup.AccountStepValues
import app.signup.Destination
import affiliate.theme.AffiliateTheme
import app.util.openContact
import app.util.sendSupportEmail
import app.util.setupPhoneCall
import app.zendesk.ZenDeskChat

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment() {

    private val screenName = "Registration"
    private val viewModel by viewModels<RegistrationViewModel>()

    /**
     * Registered while the fragment is constructed, as result launchers must be. The host activity
     * is told of success only if it implements LoginFragment.OnLoginSuccess, and success means
     * RESULT_OK.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val activity = (activity as? LoginFragment.OnLoginSuccess)
            activity?.onLoginSuccess(it.resultCode == Activity.RESULT_OK)
        }

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var zenDeskChat: ZenDeskChat
    /**
     * Assigned in onCreateView from the host activity, so inApprovedRegion may only run once the
     * view has been created.
     */
    private lateinit var locationProvider: LocationProvider

    /**
     * Throws instead of returning null, so a host without BiometricsProvider fails as soon as the
     * screen is composed or an ID-scan result arrives.
     */
    private fun getBiometricsProvider(): BiometricsProvider =
        (activity as? BiometricsProvider) ?: throw IllegalStateException(
            "Activities showing LoginFragment must implement BiometricsProvider"
        )


    /**
     * The location provider may throw LocationException. The caller in onViewCreated catches it,
     * logs it and treats the region as not approved. The view model decides whether the returned
     * state is allowed.
     */
    private suspend fun inApprovedRegion(): Boolean {
        val usState = locationProvider.getCurrentState(R.string.location_permission_denied)
        return viewModel.updateSelectedState(usState)

    }

    private fun launchChat(): Boolean {
        // Chat starts in a coroutine, so the back stack pop below can happen before the chat has
        // opened.
        lifecycleScope.launch {
            zenDeskChat.launchChat(
                requireContext(),
                ContactOrigin.Registration,
                viewModel.isUserLoggedIn()
            )
        }
        findNavController().popBackStack()
        return true
    }

    private fun launchEmail() {
        try {
            requireContext().sendSupportEmail()

            // Reached only if sending the email did not throw, so when no mail app exists the user
            // stays on this screen.
            findNavController().popBackStack()
        } catch (e: ActivityNotFoundException) {
            // No app available to handle the intent
        }
    }

    private fun launchPhone() {
        try {
            val callIntent = Intent()

            callIntent.setupPhoneCall(resources.getString(R.string.customer_service_phone))

            // Throws ActivityNotFoundException when no app can place the call, which also skips
            // the pop below.
            startActivity(callIntent)
            findNavController().popBackStack()
        } catch (e: ActivityNotFoundException) {
            // No app available to handle the intent
        }

    }

    /**
     * A null destination means step back one entry. Any other value goes through the when below.
     */
    private fun navigate(destination: Int?) {
        if (destination == null)
            findNavController().popBackStack()
        else {
            when (destination) {
                R.id.loginFragment -> {
                    findNavController().navigate(
                        destination,
                        null,
                        navOptions {
                            // Popping up to the login destination inclusively removes any login
                            // entry already on the stack, so only one copy remains after
                            // navigating.
                            popUpTo(destination) {
                                inclusive = true
                            }
                        }
                    )
                }
                else -> {
                    TODO("need to implement navigation to specified destination: $destination")
                }
            }
        }

    }

    internal fun navigateBack() {
        navigate(null)
    }


    internal fun navigateToLogin() {
        navigate(R.id.loginFragment)
    }

    /**
     * Login pops the back stack here instead of navigating like navigateToLogin. Destinations not
     * listed finish the host activity.
     */
    private fun onAction(destination: Destination) {
        when (destination) {
            Destination.Call -> launchPhone()
            Destination.Chat -> launchChat()
            Destination.Email -> launchEmail()
            Destination.Login -> findNavController().popBackStack()
            Destination.LocationProhibited -> showLocationProhibited()
            Destination.FundMyAccount -> activityResultLauncher.launch(
                FundingActivity.newIntent(
                    requireContext()
                )
            )
            Destination.ResetPassword -> {
                // Requires the current step to be the account step, whose entered username
                // pre-fills the reset sheet.
                val activityLoginValues = viewModel.currentStep as AccountStepValues
                val resetDialog =
                    ResetPasswordBottomSheet(activityLoginValues.username.value)
                // Closing the sheet pops through the sheet's own nav controller.
                resetDialog.onCloseCallback = {
                    resetDialog.findNavController().popBackStack()
                }
                resetDialog.show(childFragmentManager, "RESET PASSWORD")
            }
            else -> activity?.finish()
        }

    }

    internal fun showLocationProhibited() {
        // The region check reruns on every start, so the tag lookup prevents stacking a second
        // dialog while one is visible. A dialog that exists but is hidden is replaced.
        val existingDialog = childFragmentManager.findFragmentByTag("location_error")
        if ((existingDialog == null) || (!existingDialog.isVisible)) {
            val fragment = LocationProhibitedDialogFragment()
            // Both close and retry end the activity. Retry first opens the contact options with
            // the LocationProhibited origin.
            fragment.setOnClose { fragment.activity?.finish() }
            fragment.setOnRetry {
                fragment.context?.let { context -> context.openContact(origin = ContactOrigin.LocationProhibited) }
                fragment.activity?.finish()
            }
            fragment.show(childFragmentManager, "location_error")
        }
    }


    internal fun showTerms() {
        TermsConditionsFragment2().show(childFragmentManager, "registration-terms")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose screen supplies its own chrome, so the activity toolbar is hidden while this
        // view is created.
        activity?.getToolbarContainer()?.hideToolbar()

        locationProvider = (activity as? LocationProvider) ?: throw IllegalStateException(
            "Activities must implement the LocationProvider interface"
        )

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment's, so
            // it is disposed when the view is destroyed, for example on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AffiliateTheme {
                    RegistrationScreen(
                        viewModel = viewModel,
                        ::navigateBack,
                        ::navigateToLogin,
                        ::showTerms,
                        biometricsProvider = getBiometricsProvider()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED and is cancelled on stop, so
            // the region is checked again after the app returns from the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val isAllowed =
                    try {
                        inApprovedRegion()
                    } catch (e: LocationException) {
                        eventManager.logError(e, LogCategory.REGISTRATION)
                        false
                    }
                if (!isAllowed)
                    showLocationProhibited()

            }

        }
        // onAction runs only when consume() returns a non-null destination.
        viewModel.actions.asLiveData().observe(viewLifecycleOwner, { action ->
            action?.consume()?.let { intent ->
                onAction(intent)
            }
        })

        viewModel.errors.asLiveData().observe(viewLifecycleOwner, { error ->
            if (error != null) {
                when (error) {
                    // With the toggle on, both scan failures open the scan screen for the current
                    // prospect. The error is cleared first so it is not handled again. With the
                    // toggle off, nothing happens and the error stays set.
                    RegistrationErrors.HARD_FAIL_IDSCAN, RegistrationErrors.SOFT_FAIL_IDSCAN -> {
                        if (FeatureToggles.LEXIS_NEXIS_ID_SCAN.enabled) {
                            val prospect = viewModel.prospect.id
                            val bundle = IdScanFragmentArgs(prospect).toBundle()
                            viewModel.clearError()
                            findNavController().navigate(R.id.idScanFragment, bundle)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        // The scan screen reports back through this entry's saved state under "IDScanSuccess".
        // True resubmits the registration with the ID_SCAN event, and false finishes the activity.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IDScanSuccess")
            ?.observe(viewLifecycleOwner) { scanResult ->
            if(scanResult) {
                viewModel.onNextClicked(
                    biometricsProvider = getBiometricsProvider(),
                    isResubmit = true,
                    registrationEvent = RegistrationEvents.ID_SCAN
                )
            } else {
                activity?.finish()
            }
        }
    }

    companion object

}

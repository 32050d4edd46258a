/*
 * Hosts the account profile Compose screen and routes its user actions into
 * AccountProfileViewModel, passing along the host activity's biometrics support where needed.
 * Three view-model event streams are observed while the view exists and become navigation: going
 * up, popping back to the races screen, or launching LoginActivity. When that login activity
 * closes, the view model is notified.
 */
package com.zalrolin.android.features.account.profile

import accountprofile.AccountProfileScreen
import affiliate.theme.AffiliateTheme
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.View
import app.util.showContact
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.models.account.AccountProfileEditField
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.account.AccountProfileViewModel
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountProfileFragment : Hilt_AccountProfileFragment() {

    private val viewModel : AccountProfileViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the fragment starts; the result code
     * and data are ignored, so every return from LoginActivity is reported the same way.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onLoginActivityClosed()
    }

    private val biometricsProvider: BiometricsProvider
        get() {
            // Being a getter, the cast is re-checked on each access, and a host activity that does
            // not implement BiometricsProvider makes edit and update actions throw.
            return activity as? BiometricsProvider?
                ?: throw IllegalStateException("Activities showing LoginFragment must implement BiometricsProvider")
        }

    private fun launchAction() {
        requireContext().showContact(
            origin = ContactOrigin.AccountProfile
        )
    }

    private fun onEditAction (fields: AccountProfileEditField) {
        viewModel.onEditAction(fields, biometricsProvider, this)
    }

    private fun onUpdateClicked() {
        viewModel.onUpdateClicked(biometricsProvider)
    }

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            AccountProfileScreen(
                viewModel,
                ::launchAction,
                ::onEditAction,
                ::onUpdateClicked
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer stops with the view lifecycle and acts only when consume() yields true;
        // false or null is ignored.
        viewModel.onBackAction.asLiveData().observe(this.viewLifecycleOwner) { onBack ->
            if (onBack.consume() == true) {
                findNavController().navigateUp()
            }
        }
        viewModel.onCloseProfile.asLiveData().observe(this.viewLifecycleOwner) { onClose ->
            if (onClose.consume() == true) {
                // Passing false keeps todaysRacesFragment itself on the stack as the visible
                // destination.
                findNavController().popBackStack(R.id.todaysRacesFragment, false)
            }
        }
        viewModel.onRequireAuth.asLiveData().observe(this.viewLifecycleOwner) { requireAuth ->
            if (requireAuth.consume() == true) {
                activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}

/*
 * Hosts the login navigation graph: onCreate reads the passback extra, sets the graph with
 * arguments taken from the launching intent, then may jump straight to registration. Callers build
 * the intent with one of the newIntent overloads. On success the activity returns RESULT_OK
 * carrying the passback and the funded flag, which callers read back with getIsAccountFunded and
 * getPassbackFromIntent. The extra keys in the companion tie these steps together, so writers and
 * readers must use the same constants.
 */
package com.zalrolin.android.features.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.LoginActivityBinding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.ZalrolinActivity
import dagger.hilt.android.AndroidEntryPoint
import app.screens.CheckableItem
import app.util.NavLazyUtils.lazyNavController

@AndroidEntryPoint
class LoginActivity(
) : Hilt_LoginActivity<LoginActivityBinding>(), LoginFragment.OnLoginSuccess {

    /**
     * Copied from the launch intent in onCreate and echoed unchanged into the result intent by
     * onLoginSuccess.
     */
    private var passback: String? = null

    private val navController by lazyNavController(R.id.login_nav_host_fragment)

    private fun getCurrentFragment(): Fragment? {
        // The nav host fragment is the activity's primary navigation fragment, and its own primary
        // child is the destination on screen.
        return supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    }

    private fun setupNavigation() {
        navController.setGraph(
            R.navigation.login_graph, LoginFragmentArgs(
                launchRegistration = intent?.extras?.getBoolean(EXTRA_LAUNCH_REGISTRATION) ?: false,
                allowGoToFunding = intent?.extras?.getBoolean(EXTRA_ALLOW_FUNDING, true)
                    ?: true,
                offerCode = intent?.extras?.getString(EXTRA_OFFER_CODE),
                userName = intent?.extras?.getString(EXTRA_USER_NAME),
                userToken = intent?.extras?.getString(EXTRA_USER_TOKEN)
            ).toBundle()
        )
    }

    private fun setupRegistration() {
        if (intent?.extras?.getBoolean(EXTRA_LAUNCH_REGISTRATION) == true && FeatureToggles.REGISTRATION.enabled) {
            // Navigates only while the login fragment is the current destination, so this needs
            // setupNavigation to have set the graph first.
            if (navController.currentDestination?.id == R.id.loginFragment) {
                navController.navigate(
                    LoginFragmentDirections.actionLoginToRegistration(
                        intent?.extras?.getString(EXTRA_OFFER_CODE)
                    )
                )
            }
        }
    }

    override fun getLoadingProgressContainer(): ViewGroup {
        return findViewById(R.id.login_layout)
    }

    override fun onBackPressed() {
        // Let the current fragment consume the back press first
        if (getCurrentFragment() is CheckableItem &&
            (getCurrentFragment() as CheckableItem).isChecked
        ) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        passback = intent.getStringExtra(EXTRA_PASSBACK)

        setupNavigation()

        setupRegistration()

    }

    override fun getViewBinding(): LoginActivityBinding {
        return LoginActivityBinding.inflate(layoutInflater)
    }

    override fun onLoginSuccess(isAccountFunded: Boolean) {
        Intent().let {
            it.putExtra(EXTRA_PASSBACK, passback)
            it.putExtra(EXTRA_ACCOUNT_FUNDED, isAccountFunded)
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each onResume launches a new coroutine that runs checkEndOfLife once the lifecycle is
        // resumed.
        lifecycleScope.launchWhenResumed {
            checkEndOfLife()
        }
    }

    companion object {
        private const val EXTRA_LAUNCH_REGISTRATION = "launchRegistration"
        private const val EXTRA_ALLOW_FUNDING = "allowGoToFunding"
        private const val EXTRA_OFFER_CODE = "offerCode"
        private const val EXTRA_USER_NAME = "userName"
        private const val EXTRA_USER_TOKEN = "userToken"
        private const val EXTRA_PASSBACK = "com.zalrolin.android.login_passback"
        private const val EXTRA_ACCOUNT_FUNDED = "isAccountFunded"

        fun newIntent(
            context: Context,
            allowGoToFunding: Boolean = true,
            launchRegistration: Boolean? = false,
            offerCode: String? = null,
            userName: String? = null,
            userToken: String? = null
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // launchRegistration is nullable, so it is stored boxed; a null value reads back
                // as false through getBoolean.
                putExtra(EXTRA_LAUNCH_REGISTRATION, launchRegistration)
                putExtra(EXTRA_ALLOW_FUNDING, allowGoToFunding)
                putExtra(EXTRA_OFFER_CODE, offerCode)
                putExtra(EXTRA_USER_NAME, userName)
                putExtra(EXTRA_USER_TOKEN, userToken)
            }
        }

        fun newIntent(
            context: Context,
            passback: String?
        ): Intent {
            // This overload sets only the passback, so the activity opens with its default
            // arguments: the login screen, with funding allowed.
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_PASSBACK, passback)
            }
        }

        fun getIsAccountFunded(intent: Intent): Boolean {
            // A missing extras bundle or a missing key reads as not funded.
            return intent.extras?.getBoolean(EXTRA_ACCOUNT_FUNDED) ?: false
        }

        fun getPassbackFromIntent(intent: Intent): String? {
            return intent.extras?.getString(EXTRA_PASSBACK)
        }
    }

}

/*
 * Builds the navigation action from the login screen to registration; the private constructor
 * leaves the companion factory as the only entry point.
 */
package com.zalrolin.android.features.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class LoginFragmentDirections private constructor() {
    private data class ActionLoginToRegistration(val offerCode: String? = null) : NavDirections {
        override val actionId = R.id.action_login_to_registration

        override val arguments: Bundle
            get() {
                // A fresh bundle is built on each access, holding offerCode even when null.
                val result = Bundle()
                result.putString("offerCode", this.offerCode)
                return result
            }
    }

    companion object {
        fun actionLoginToRegistration(offerCode: String? = null): NavDirections =
            ActionLoginToRegistration(offerCode)
    }
}

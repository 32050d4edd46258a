/*
 * Carries the login fragment's six navigation arguments to and from a Bundle. toBundle writes
 * every key, and fromBundle rebuilds the object, substituting the constructor defaults for any key
 * that is absent.
 */
package com.zalrolin.android.features.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val requestId: String? = null,
    val launchRegistration: Boolean = false,
    val allowGoToFunding: Boolean = true,
    val offerCode: String? = null,
    val userName: String? = null,
    val userToken: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Null strings are still written, so after a round trip the key is present and reads back
        // as null.
        val result = Bundle()
        result.putString("requestId", this.requestId)
        result.putBoolean("launchRegistration", this.launchRegistration)
        result.putBoolean("allowGoToFunding", this.allowGoToFunding)
        result.putString("offerCode", this.offerCode)
        result.putString("userName", this.userName)
        result.putString("userToken", this.userToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
            } else {
                __requestId = null
            }
            val __launchRegistration : Boolean
            if (bundle.containsKey("launchRegistration")) {
                __launchRegistration = bundle.getBoolean("launchRegistration")
            } else {
                __launchRegistration = false
            }
            val __allowGoToFunding : Boolean
            if (bundle.containsKey("allowGoToFunding")) {
                __allowGoToFunding = bundle.getBoolean("allowGoToFunding")
            } else {
                __allowGoToFunding = true
            }
            val __offerCode : String?
            if (bundle.containsKey("offerCode")) {
                __offerCode = bundle.getString("offerCode")
            } else {
                __offerCode = null
            }
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
            } else {
                __userName = null
            }
            val __userToken : String?
            if (bundle.containsKey("userToken")) {
                __userToken = bundle.getString("userToken")
            } else {
                __userToken = null
            }
            // Example: a bundle holding only offerCode "X" gives null requestId,
            // launchRegistration false, allowGoToFunding true, offerCode "X", and null userName
            // and userToken.
            return LoginFragmentArgs(__requestId, __launchRegistration, __allowGoToFunding,
                __offerCode, __userName, __userToken)
        }
    }
}

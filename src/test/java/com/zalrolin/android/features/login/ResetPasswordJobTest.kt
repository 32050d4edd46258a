package com.zalrolin.android.features.login

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forgot and reset password: the sheet the sign-in screen's reset link opens, and the mailed reset link that opens
 * LoginActivity with the user and token (a class of its own: it changes testuser's password on its backend).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KentuckyDevice.PlayServices::class, KentuckyDevice.Fused::class, KentuckyDevice.KentuckyGeocoder::class])
class ResetPasswordJobTest : JobTest() {

    @Before
    fun device() = KentuckyDevice.setUp()

    /** The reset-password sheet that [login]'s sign-in screen opens, once it shows. */
    private fun resetSheet(login: LoginActivity): ResetPasswordBottomSheet {
        var sheet: ResetPasswordBottomSheet? = null
        assertTrue("no reset sheet", RunningApp.runUntil {
            sheet = login.screen()!!.childFragmentManager.fragments.filterIsInstance<ResetPasswordBottomSheet>().firstOrNull()
            sheet?.view != null
        })
        return sheet!!
    }

    @Test
    fun forgotPasswordMailsAResetLinkWhichSetsANewPasswordThatSignsIn() {
        val drawer = RunningApp.startDrawer()
        val login = signInFromDrawer(drawer)
        login.model.enableLogin() // the screen's "reset here" link
        val sheet = resetSheet(login)
        val forgot = sheet.views
        // The form spans the sheet below its toolbar (the close icon and the title).
        assertTrue(RunningApp.runUntil { forgot.root.width > sheet.requireView().width / 2 })
        assertTrue(forgot.root.top >= sheet.requireView().findViewById<View>(R.id.bottomsheet_toolbar).bottom)
        forgot.forgotPasswordFormView.findViewById<EditText>(R.id.forgot_password_last_name).setText("Rider")
        "04151990".forEach { forgot.forgotPasswordFormView.findViewById<EditText>(R.id.forgot_password_dob).append("$it") }
        forgot.forgotPasswordFormView.findViewById<EditText>(R.id.forgot_password_ssn).setText("1234")
        assertTrue(forgot.resetButton.isEnabled)
        forgot.resetButton.performClick()
        assertTrue(RunningApp.runUntil { forgot.resetPasswordResultContainer.isShown })
        // The mailed link opens the app at the reset form for that user and token.
        val link = Uri.parse(BackendStandIn.state().outbox().last { it.startsWith("To: testuser@") }.substringAfter("Reset your password: "))
        assertEquals(System.getProperty("app.baseUrl") + "/bet/password/reset", link.toString().substringBefore("?"))
        val reset = resetSheet(openLogin(RunningApp.startDrawer(link).let { RunningApp.awaitStarted() })).views
        val rules = reset.resetPasswordFormView.findViewById<TextView>(R.id.reset_password_rule_description)
        assertTrue(RunningApp.runUntil { rules.text.isNotEmpty() })
        reset.resetPasswordFormView.findViewById<EditText>(R.id.reset_password_new_password).setText("Derby#2027")
        reset.resetPasswordFormView.findViewById<EditText>(R.id.reset_password_confirm_password).setText("Derby#2027")
        assertTrue(reset.resetButton.isEnabled)
        reset.resetButton.performClick()
        assertTrue(RunningApp.runUntil { reset.okayButton.isShown })
        reset.okayButton.performClick()

        val again = signInFromDrawer(drawer)
        again.signIn("testuser", "Derby#2027")
        assertTrue(RunningApp.runUntil { again.isFinishing })
        assertTrue(RunningApp.userRepository().isLoggedIn())
    }
}

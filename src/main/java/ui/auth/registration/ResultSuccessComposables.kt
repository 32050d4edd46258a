/*
 * Provides preview lambdas for the registration result UI, all filled with literal placeholder
 * text rather than string resources. They cover a three-button ButtonsColumn, that column on a
 * surface, RegistrationResult in both toggle states, and the please-wait, completed, login-failed,
 * account-exists and hard-fail screens. emptyScopedContent is a ColumnScope slot that draws
 * nothing.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AppSurface as CdiSurface
import androidx.compose.foundation.layout.ColumnScope

object ResultSuccessComposables {

    // Scoped content that draws nothing
    val emptyScopedContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * All three label arguments are set, so every text slot of ButtonsColumn receives a value.
     */
    val buttonsColumnPreview: @Composable () -> Unit = {
        ButtonsColumn(
            Modifier.fillMaxWidth(),
            actionButtonText = "ACTION",
            secondaryText = "SECONDARY",
            thirdText = "TERTIARY"
        )
    }

    /**
     * Reuses buttonsColumnPreview as its content, so a change to that preview also shows up here.
     */
    val surfacePreview: @Composable () -> Unit = {
        CdiSurface(color = MaterialTheme.colors.secondary, content = buttonsColumnPreview)
    }

    /**
     * isToggled is true here and false in errorResultPreview, so the two previews together render
     * both states.
     */
    val successResultPreview: @Composable () -> Unit = {
        RegistrationResult(isToggled = true, headerText = "SUCCESS STRING ONE", bodyText = "SUCCESS STRING TWO")
    }

    val errorResultPreview: @Composable () -> Unit = {
        RegistrationResult(isToggled = false, headerText = "ERROR STRING ONE", bodyText = "ERROR STRING TWO")
    }

    val pleaseWaitPreview: @Composable () -> Unit = {
        RegistrationResultPleaseWait()
    }

    /**
     * The only argument, "OfferName", is a placeholder.
     */
    val completedPreview: @Composable () -> Unit = {
        RegistrationResultCompleted("OfferName")
    }

    val loginFailedPreview: @Composable () -> Unit = {
        RegistrationResultLoginFailed()
    }

    val accountExistsPreview: @Composable () -> Unit = {
        RegistrationResultAccountExists()
    }

    val hardFailPreview: @Composable () -> Unit = {
        RegistrationResultHardFail()
    }

}

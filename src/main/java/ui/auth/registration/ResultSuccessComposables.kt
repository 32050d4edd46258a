package ui.auth.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AppSurface as CdiSurface
import androidx.compose.foundation.layout.ColumnScope

/**
 * Each preview lambda is created once with the object and reused on every recomposition.
 */
object ResultSuccessComposables {

    // Scoped content that draws nothing
    val emptyScopedContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * Placeholder labels fill all three text slots of ButtonsColumn.
     */
    val buttonsColumnPreview: @Composable () -> Unit = {
        ButtonsColumn(
            Modifier.fillMaxWidth(),
            primaryText = "ACTION",
            secondaryText = "SECONDARY",
            tertiaryText = "TERTIARY"
        )
    }

    val surfacePreview: @Composable () -> Unit = {
        CdiSurface(color = MaterialTheme.colors.secondary, content = buttonsColumnPreview)
    }

    /**
     * The success and error previews differ only in showSuccessResult and their sample text, so
     * both branches of RegistrationResult can be viewed.
     */
    val successResultPreview: @Composable () -> Unit = {
        RegistrationResult(showSuccessResult = true, resultTextOne = "SUCCESS STRING ONE", resultTextTwo = "SUCCESS STRING TWO")
    }

    val errorResultPreview: @Composable () -> Unit = {
        RegistrationResult(showSuccessResult = false, resultTextOne = "ERROR STRING ONE", resultTextTwo = "ERROR STRING TWO")
    }

    val pleaseWaitPreview: @Composable () -> Unit = {
        showPleaseWait()
    }

    /**
     * The offer name is a fixed sample value.
     */
    val completedPreview: @Composable () -> Unit = {
        showCompleted("OfferName")
    }

    val loginFailedPreview: @Composable () -> Unit = {
        showLoginFailed()
    }

    val accountExistsPreview: @Composable () -> Unit = {
        showAccountExists()
    }

    val hardFailPreview: @Composable () -> Unit = {
        showHardFail()
    }

}

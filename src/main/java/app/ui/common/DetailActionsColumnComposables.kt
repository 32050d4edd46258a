/*
 * Holds composable lambdas for a detail screen's action area. One shows ProgramActionIcon with
 * showProgram set, and another draws a full-width "BET NOW" button. A last one passes both into
 * DetailActionsColumn, the icon as its action row and the button as extra content.
 */
package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import affiliate.theme.defaultTone
import app.ui.buttons.cdiButton as appButton
import app.ui.buttons.solidButtonColors
import ui.evtavio.ProgramActionIcon

internal object DetailActionsColumnComposables {

    /**
     * Renders nothing and can fill an empty slot.
     */
    val detailActionsColumnLambda1: @Composable () -> Unit = {
    }

    val detailActionsColumnLambda2: @Composable () -> Unit = {
        ProgramActionIcon(
            showProgram = true
        )
    }

    /**
     * The button takes its colours from solidButtonColors built on
     * MaterialTheme.colors.defaultTone, so it follows the current theme.
     */
    val detailActionsColumnLambda3: @Composable () -> Unit = {
        appButton(
            text = "BET NOW",
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.solidButtonColors(
                MaterialTheme.colors.defaultTone
            )
        )
    }

    val detailActionsColumnLambda4: @Composable () -> Unit = {
        DetailActionsColumn(
            actionRowContent = detailActionsColumnLambda2,
            extraContent = detailActionsColumnLambda3
        )
    }
}

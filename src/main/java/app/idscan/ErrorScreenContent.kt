/*
 * Shows a retry button and a cancel button stacked vertically for an error screen. Each button has
 * its own accessibility description and click callback, both fixed when the object is built. The
 * class is a two-argument composable function: calling it wraps the stored content lambda and runs
 * it with the caller's Composer and change flags. A new instance is needed for new callbacks or
 * descriptions.
 */
package app.idscan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiTextButton
import app.ui.buttons.outlinedButtonColors
import com.zalrolin.android.R
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

internal class ErrorScreenContent(private val retryDescription: String, private val onRetry: () -> Unit, private val outerChanged: Int, private val cancelDescription: String, private val onCancel: () -> Unit) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composable: Composer, i: Int) {
        // Each call builds a fresh tracked composable lambda under a fixed key and runs it right
        // away with the given composer and flags.
        composableLambdaInstance(-27639084, true, content).invoke(composable, i)
    }

    /**
     * This is set when the object is built, so it already holds a value when invoke is first
     * called.
     */
    private val content: @Composable () -> Unit = {
            val modifier: Modifier.Companion = Modifier

            val arrangement = Arrangement
            val verticalArrangement = arrangement.Top
            val alignment = Alignment

            // Column holding the retry and cancel buttons
            Column(verticalArrangement = verticalArrangement, horizontalAlignment = alignment.Start) {

                // Both buttons use the same 140dp width so their edges line up in the
                // start-aligned column.
                val retryModifier = modifier.width(Dp(140f))

                    cdiOutlinedButton("RETRY",
                            retryModifier.semantics { contentDescription = retryDescription },
                            onRetry,
                            colors = outlinedButtonColors(ButtonDefaults, LocalContentColor.current))

                // Leaves a fixed 16dp gap between the two buttons.
                Spacer(modifier.height(Dp(16f)))

                val cancelModifier = modifier.width(Dp(140f))

                // Screen readers announce cancelDescription for this button.
                val cancelSemanticsModifier = cancelModifier.semantics { contentDescription = cancelDescription }

                cdiTextButton(text = stringResource(R.string.nevermind),
                        cancelSemanticsModifier,
                        onCancel)
            }
    }
}

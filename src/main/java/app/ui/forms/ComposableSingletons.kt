/*
 * Holds ready-made composable lambdas that lay out sample text fields for previewing. Two chains
 * nest a theme, a surface and a field list: wrappedContentLambda wraps defaultFieldLambda, which
 * wraps itemListLambda of filled fields, while spacedContentLambda wraps buttonLambda, which wraps
 * itemListWithSpacingLambda of plain fields. The list lambdas iterate over previewStates, taking a
 * label and an input state from each entry, and put a 16 dp spacer before every field plus one
 * after the last.
 */
package app.ui.forms

import affiliate.theme.OnPrimaryTheme
import app.ui.buttons.AppSurface as CdiSurface
import forms.InputState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample usages
 */

internal object ComposableSingletons {
    // Empty composable contents shared by the text field composables
    internal val firstEmptyContent: @Composable () -> Unit = {}
    internal val secondEmptyContent: @Composable () -> Unit = {}
    internal val thirdEmptyContent: @Composable () -> Unit = {}
    internal val fourthEmptyContent: @Composable () -> Unit = {}
    internal val fifthEmptyContent: @Composable () -> Unit = {}

    /**
     * Shows one outlined field holding a multi-line sample. trimIndent drops the blank first and
     * last lines of the raw string and strips the indentation the remaining lines share, so the
     * field text starts at column zero.
     */
    val outlinedTextLambda =
        @Composable {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                outlinedTextField(
                    modifier = Modifier.weight(1f),
                    label = "Outlined",
                    inputState = InputState(
                        """
                        Just sit right back
                        And you'll hear a tale
                        A tale of a fateful trip,
                        That started from this tropic port,
                        Aboard this tiny ship.
                        The mate was a mighty sailin' lad,
                        The Skipper brave and sure,
                        Five passengers set sail that day,
                        For a three hour tour,
                        A three hour tour.
                """.trimIndent()
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    val wrappedContentLambda = @Composable wrappedContent@{
        OnPrimaryTheme {
            // defaultFieldLambda is declared further down, but it is read only when this lambda
            // runs during composition, after the object has finished initializing, so the forward
            // reference already holds its lambda.
            defaultFieldLambda()
        }
    }

    internal val defaultFieldLambda: @Composable () -> Unit = {
        CdiSurface {
            itemListLambda()
        }
    }
    internal val itemListLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            // If previewStates is empty, the column holds only the trailing spacer.
            previewStates.forEach {
                Spacer(modifier = Modifier.height(16.dp))
                filledTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = it.label,
                    inputState = it.inputState
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    internal val buttonLambda: @Composable () -> Unit = {
        CdiSurface {
            itemListWithSpacingLambda()
        }
    }
    internal val spacedContentLambda: @Composable () -> Unit = {
        OnPrimaryTheme {
            buttonLambda()
        }
    }
    internal val itemListWithSpacingLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            previewStates.forEach {
                Spacer(modifier = Modifier.height(16.dp))
                textField(
                    modifier = Modifier.fillMaxWidth(),
                    label = it.label,
                    inputState = it.inputState
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    /**
     * Repeats the field list of itemListWithSpacingLambda, then adds a 75 dp high row with two
     * fields side by side.
     */
    internal val fieldsRowLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            previewStates.forEach {
                Spacer(modifier = Modifier.height(16.dp))
                textField(
                    modifier = Modifier.fillMaxWidth(),
                    label = it.label,
                    inputState = it.inputState
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .height(75.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both fields take weight 1f, so they split evenly the width left after the 16 dp
                // spacer; a 316 dp row gives each field 150 dp.
                textField(
                    modifier = Modifier.weight(1f),
                    label = "FIELD1",
                )
                Spacer(modifier = Modifier.width(16.dp))
                textField(
                    modifier = Modifier.weight(1f),
                    label = "FIELD2",
                )
            }
        }
    }
}

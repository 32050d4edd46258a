/*
 * Stored composable blocks that lay out preview date fields, plus two empty ones. lambda-3,
 * lambda-4 and lambda-7 each build a padded full-width column with one field per entry from
 * getPreviewFields: the first two use CdiDateField and lambda-7 uses CdiFilledDateField. lambda-5
 * wraps lambda-4 in CdiSurface, and lambda-6 wraps that in OnPrimaryTheme. lambda-8 and lambda-9
 * do the same for lambda-7. Calling lambda-6 therefore nests theme, then surface, then column.
 */
package app.ui.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import affiliate.theme.OnPrimaryTheme
import forms.CdiDateField
import forms.CdiFilledDateField
import forms.getPreviewFields
import app.ui.buttons.AppSurface as CdiSurface

/**
 * Each property is created once with the object, so every read returns the same lambda instance.
 */
internal object CdiDateFieldSingletons {
    /**
     * Empty content; invoking it emits nothing.
     */
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}

    val `lambda-3`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each field gets a spacer above it, and one more spacer follows the loop. Three
            // fields give four 16dp gaps, 64dp in all. An empty list leaves only the trailing gap.
            for (f in getPreviewFields()) {
                Spacer(Modifier.height(16.dp))
                CdiDateField(
                    label = f.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = f.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Same layout as lambda-3; this copy is the one that lambda-5 wraps.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (f in getPreviewFields()) {
                Spacer(Modifier.height(16.dp))
                CdiDateField(
                    label = f.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = f.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    val `lambda-5`: @Composable () -> Unit = {
        CdiSurface { `lambda-4`() }
    }

    val `lambda-6`: @Composable () -> Unit = {
        OnPrimaryTheme { `lambda-5`() }
    }

    /**
     * Same loop with CdiFilledDateField, wrapped in turn by lambda-8 and lambda-9.
     */
    val `lambda-7`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (f in getPreviewFields()) {
                Spacer(Modifier.height(16.dp))
                CdiFilledDateField(
                    label = f.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = f.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    val `lambda-8`: @Composable () -> Unit = {
        CdiSurface { `lambda-7`() }
    }

    val `lambda-9`: @Composable () -> Unit = {
        OnPrimaryTheme { `lambda-8`() }
    }
}

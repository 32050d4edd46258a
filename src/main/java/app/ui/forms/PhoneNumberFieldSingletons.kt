/*
 * Keeps composable lambdas as fixed values in one object, so each is created once and shared by
 * every caller. Three of them build a column with one phone number field per previewItems entry,
 * 16 dp apart. lambda-5 wraps lambda-4 and lambda-3 in turn, and lambda-8 wraps lambda-7 and
 * lambda-6.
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
import app.ui.buttons.AppSurface

internal object PhoneNumberFieldSingletons {
    // Empty composable content.
    val `lambda-1`: @Composable () -> Unit = {
    }

    /**
     * Same layout as lambda-3, but nothing in this object wraps it in AppSurface or
     * OnPrimaryTheme.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // If previewItems is empty, only the trailing spacer is drawn. With three items, the
            // column holds seven children (three spacers, three fields and the trailing spacer),
            // which gives 64 dp of gaps.
            previewItems.forEach { item ->
                Spacer(Modifier.height(16.dp))
                PhoneNumberField(
                    label = item.label,
                    modifier = Modifier
                        .fillMaxWidth(),
                    inputState = item.inputState,
                )
            }

            // This trailing gap keeps the last field from sitting flush against the bottom of the
            // column.
            Spacer(Modifier.height(16.dp))
        }
    }

    val `lambda-3`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            previewItems.forEach { item ->
                Spacer(Modifier.height(16.dp))
                PhoneNumberField(
                    label = item.label,
                    modifier = Modifier
                        .fillMaxWidth(),
                    inputState = item.inputState,
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }

    val `lambda-4`: @Composable () -> Unit = {
        AppSurface(
            content = `lambda-3`,
        )
    }

    /**
     * OnPrimaryTheme is the outermost layer, so AppSurface and the fields are composed inside it.
     */
    val `lambda-5`: @Composable () -> Unit = {
        OnPrimaryTheme(
            content = `lambda-4`,
        )
    }

    val `lambda-6`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            previewItems.forEach { item ->
                Spacer(Modifier.height(16.dp))
                // This is the only difference from lambda-3: each entry uses
                // FilledPhoneNumberField with the same label, width and inputState.
                FilledPhoneNumberField(
                    label = item.label,
                    modifier = Modifier
                        .fillMaxWidth(),
                    inputState = item.inputState,
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }

    val `lambda-7`: @Composable () -> Unit = {
        AppSurface(
            content = `lambda-6`,
        )
    }

    val `lambda-8`: @Composable () -> Unit = {
        OnPrimaryTheme(
            content = `lambda-7`,
        )
    }
}

/*
 * Holds composable lambdas for the registration terms check-box row. Two of them show the terms
 * label followed by its link label through CheckBoxTextRow. The other two pass those rows as
 * content to drawCheckBoxMessageRow, once checked and once unchecked. Each wrapper reads its
 * content property only when it composes.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

internal object CheckBoxMessageRowComposables {

    /**
     * Renders nothing, so it can fill a content slot that should stay empty.
     */
    val checkBoxMessageRowLambda1: @Composable () -> Unit = {
    }

    val checkBoxMessageRowLambda2: @Composable () -> Unit = {
        CheckBoxTextRow(
            preText = stringResource(R.string.registration_terms_label),
            linkText = stringResource(R.string.registration_terms_link_label)
        )
    }

    val checkBoxMessageRowLambda3: @Composable () -> Unit = {
        drawCheckBoxMessageRow(
            checked = true,
            content = checkBoxMessageRowLambda2
        )
    }

    val checkBoxMessageRowLambda4: @Composable () -> Unit = {
        CheckBoxTextRow(
            preText = stringResource(R.string.registration_terms_label),
            linkText = stringResource(R.string.registration_terms_link_label)
        )
    }

    val checkBoxMessageRowLambda5: @Composable () -> Unit = {
        drawCheckBoxMessageRow(
            checked = false,
            content = checkBoxMessageRowLambda4
        )
    }
}

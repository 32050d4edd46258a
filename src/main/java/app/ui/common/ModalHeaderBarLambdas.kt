/*
 * Holds reusable composable lambdas. Two identical row-scoped lambdas each draw a full-width, 30
 * dp Divider on the theme surface colour. A third shows ModalHeaderBar with an empty action.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme

internal object ModalHeaderBarLambdas {

    /**
     * The RowScope receiver means this can only be called inside a Row's content block.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Divider(
            modifier =
                Modifier
                    .background(MaterialTheme.colors.surface)
                    .fillMaxWidth()
                    .height(30.dp)
        )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Divider(
            modifier =
                Modifier
                    .background(MaterialTheme.colors.surface)
                    .fillMaxWidth()
                    .height(30.dp)
        )
    }

    /**
     * Only action is passed, so the other ModalHeaderBar parameters keep their defaults.
     */
    internal val lambda3: @Composable () -> Unit = {
        ModalHeaderBar(
            action = {}
        )
    }
}

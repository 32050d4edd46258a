package app.idscan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiTextButton
import app.ui.buttons.outlinedButtonColors
import com.zalrolin.android.R
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Lays out a retry button, a spacer and a "nevermind" text button in one column; the callbacks and
 * descriptions are fixed when the instance is built.
 */
internal class ErrorScreenContent(private val retryDescription: String, private val onRetry: () -> Unit, private val outerChanged: Int, private val cancelDescription: String, private val onCancel: () -> Unit) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composable: Composer, i: Int) {
        if ((i and 11) == 2 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-27639084, i, -1, "com.example.android.ui.auth.registration.idscan.ErrorScreen.<anonymous>.<anonymous> (IDScanScreen.kt:159)")
            }

            val modifier: Modifier.Companion = Modifier

            val arrangement = Arrangement
            val verticalArrangement = arrangement.Top
            val alignment = Alignment

            // Column holding the retry and cancel buttons
            composable.startReplaceableGroup(-483455358)
            val measurePolicy: MeasurePolicy = columnMeasurePolicy(verticalArrangement, alignment.Start, composable, 0)
            composable.startReplaceableGroup(-1323940314)
            val compositeKeyHash = currentCompositeKeyHash
            val localMap = composable.currentCompositionLocalMap

            val nodeCompanion = ComposeUiNode
            val nodeFactory = nodeCompanion.Constructor

            // The layout node is created through nodeFactory, so this path expects applier to be
            // an Applier.
            if (composable.applier !is Applier<*>) {
                invalidApplier()
            }

            composable.startReusableNode()

            if (composable.inserting) {
                composable.createNode(nodeFactory)
            } else {
                composable.useNode()
            }


            val updater = Updater<ComposeUiNode>(composable)
            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
            // The key hash is rewritten only when inserting is true or the stored value differs,
            // so an unchanged hash is not written again.
            if (composable.inserting || composable.rememberedValue() != compositeKeyHash) {
                composable.updateRememberedValue(compositeKeyHash)
                composable.apply(compositeKeyHash, setCompositeKeyHash)
            }
            val skippableUpdate = modifierMaterializerOf(modifier)
            skippableUpdate.invoke(SkippableUpdater<ComposeUiNode>(composable), composable, 0)
            composable.startReplaceableGroup(2058660585)

                val columnScope = ColumnScopeInstance

                // Retry and cancel start from the same modifier with the same 140f value, so
                // changing one without the other makes the buttons differ.
                val retryModifier = modifier.width(Dp(140f))

                composable.startReplaceableGroup(1157296644)
                val retryChanged = composable.changed(this.retryDescription)
                var retrySemantics: Any? = composable.rememberedValue()
                // The semantics lambda is rebuilt only when retryChanged is true or nothing has
                // been stored yet; otherwise the stored instance is reused.
                if (retryChanged || retrySemantics == Composer.Empty) {
                    retrySemantics = ErrorScreenKt2(this.retryDescription)
                    composable.updateRememberedValue(retrySemantics)
                }
                composable.endReplaceableGroup()


                    // The retry label is a fixed literal, while the cancel label below comes from
                    // a string resource.
                    cdiOutlinedButton("RETRY",
                            retryModifier.semantics(false, retrySemantics as (Any?) -> Unit),
                            this.onRetry,
                            true,
                            false,
                            null,
                            null,
                            outlinedButtonColors(ButtonDefaults, composable.consume(LocalContentColor), composable, j0.h_2.l, 0),
                            null,
                            null,
                            composable,
                            ((this.outerChanged shl 6) and 896) or 3078,
                            880)

                Spacer(modifier.height(Dp(16f)), composable, 6)

                val cancelModifier = modifier.width(Dp(140f))

                composable.startReplaceableGroup(1157296644)
                val cancelChanged = composable.changed(this.cancelDescription)
                var cancelSemantics: Any? = composable.rememberedValue()
                // Same pattern as retry: a new cancelDescription produces a new lambda.
                if (cancelChanged || cancelSemantics == Composer.Empty) {
                    cancelSemantics = ErrorScreenNoOpAction(this.cancelDescription)
                    composable.updateRememberedValue(cancelSemantics)
                }
                composable.endReplaceableGroup()
                val cancelSemanticsModifier = cancelModifier.semantics(false, cancelSemantics as (Any?) -> Unit)

                cdiTextButton(stringResource(R.string.nevermind, composable, 6),
                        cancelSemanticsModifier,
                        this.onCancel,
                        true,
                        null,
                        false,
                        composable,
                        ((this.outerChanged shl 3) and 896) or 3072,
                        48)


            // These closing calls pair with the opening calls before the column body, in reverse
            // order; adding or removing one on either side breaks the pairing.
            composable.endReplaceableGroup()
            composable.endNode()
            composable.endReplaceableGroup()
            composable.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

package app.idscan

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.e_2
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiTextButton
import app.ui.buttons.outlinedButtonColors
import com.zalrolin.android.R
import j0.x_2
import np.s_2
import o0.h2_2
import o0.i_2
import o0.j3_2
import o0.k_2
import o0.m_2
import r1.f0_2
import r1.w_2
import t1.g_2
import w1.f_2
import x1.o_2
import y.h0_2

/**
 * Lays out a retry button, a spacer and a "nevermind" text button in one column; the callbacks and
 * descriptions are fixed when the instance is built.
 */
internal class ErrorScreenContent(private val retryDescription: String, private val onRetry: () -> Unit, private val outerChanged: Int, private val cancelDescription: String, private val onCancel: () -> Unit) : Function2<k_2, Int, Unit> {

    override operator fun invoke(composable: k_2, i: Int) {
        if ((i and 11) == 2 && composable.u()) {
            composable.C()
        } else {
            if (m_2.K()) {
                m_2.V(-27639084, i, -1, "com.example.android.ui.auth.registration.idscan.ErrorScreen.<anonymous>.<anonymous> (IDScanScreen.kt:159)")
            }

            val modifier: e_2.a_2 = e_2.a_5

            val arrangement = d_2.a
            val verticalArrangement = arrangement.h()
            val alignment = z0.b_2.a

            // Column holding the retry and cancel buttons
            composable.e(-483455358)
            val measurePolicy: f0_2 = h_2.a(verticalArrangement, alignment.k(), composable, 0)
            composable.e(-1323940314)
            val compositeKeyHash = i_2.a(composable, 0)
            val localMap = composable.G()

            val nodeCompanion = g_2.q0
            val nodeFactory = nodeCompanion.a()

            // The layout node is created through nodeFactory, so this path expects w() to return
            // an o0.e_2.
            if (composable.w() !is o0.e_2<*>) {
                i_2.c()
            }

            composable.t()

            if (composable.n()) {
                composable.z(nodeFactory)
            } else {
                composable.I()
            }


            val updater: k_2 = j3_2.a(composable)
            j3_2.b(updater, measurePolicy, nodeCompanion.e())
            j3_2.b(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The key hash is rewritten only when updater.n() is true or the stored value differs,
            // so an unchanged hash is not written again.
            if (updater.n() || !s_2.d(updater.f(), compositeKeyHash)) {
                updater.J(compositeKeyHash)
                updater.B(compositeKeyHash, setCompositeKeyHash)
            }
            val skippableUpdate = w_2.b(modifier)
            skippableUpdate.invoke(h2_2.a(h2_2.b(composable)), composable, 0)
            composable.e(2058660585)

                val columnScope = y.g_2.a

                // Retry and cancel start from the same modifier with the same 140f value, so
                // changing one without the other makes the buttons differ.
                val retryModifier = t_2.s(modifier, l2.g_2.g(140f))

                composable.e(1157296644)
                val retryChanged = composable.Q(this.retryDescription)
                var retrySemantics: Any? = composable.f()
                // The semantics lambda is rebuilt only when retryChanged is true or nothing has
                // been stored yet; otherwise the stored instance is reused.
                if (retryChanged || retrySemantics == k_2.a.a()) {
                    retrySemantics = ErrorScreenKt2(this.retryDescription)
                    composable.J(retrySemantics)
                }
                composable.N()


                    // The retry label is a fixed literal, while the cancel label below comes from
                    // a string resource.
                    cdiOutlinedButton("RETRY",
                            o_2.d(retryModifier, false, retrySemantics as (Any?) -> Unit, 1, null),
                            this.onRetry,
                            true,
                            false,
                            null,
                            null,
                            outlinedButtonColors(j0.h_2.a, composable.o(x_2.a()).C(), composable, j0.h_2.l, 0),
                            null,
                            null,
                            composable,
                            ((this.outerChanged shl 6) and 896) or 3078,
                            880)

                h0_2.a(t_2.i(modifier, l2.g_2.g(16f)), composable, 6)

                val cancelModifier = t_2.s(modifier, l2.g_2.g(140f))

                composable.e(1157296644)
                val cancelChanged = composable.Q(this.cancelDescription)
                var cancelSemantics: Any? = composable.f()
                // Same pattern as retry: a new cancelDescription produces a new lambda.
                if (cancelChanged || cancelSemantics == k_2.a.a()) {
                    cancelSemantics = ErrorScreenNoOpAction(this.cancelDescription)
                    composable.J(cancelSemantics)
                }
                composable.N()
                val cancelSemanticsModifier = o_2.d(cancelModifier, false, cancelSemantics as (Any?) -> Unit, 1, null)

                cdiTextButton(f_2.b(R.string.nevermind, composable, 6),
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
            composable.N()
            composable.O()
            composable.N()
            composable.N()
            if (m_2.K()) {
                m_2.U()
            }
        }
    }
}

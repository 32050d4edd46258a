/*
 * Wraps a one-argument function as a LiveData Observer that hands each value straight to that
 * function. Equality and hashing both come from the wrapped function, so two wrappers of the same
 * function are interchangeable as keys.
 */
package com.zalrolin.android.features.races.program

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to [function] and compares equal by that function. */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val thisFunctionDelegate = this.getFunctionDelegate()
        // A delegate comes only from an object that is both an Observer and a FunctionAdapter;
        // anything else yields null, which never equals the non-null function.
        val otherFunctionDelegate = (other as? Observer<*>)?.let {
            (other as? FunctionAdapter)?.getFunctionDelegate()
        }

        return thisFunctionDelegate == otherFunctionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

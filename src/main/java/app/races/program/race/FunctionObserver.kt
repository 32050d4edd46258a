/*
 * Adapts a plain function into a lifecycle Observer, with equality and hash code taken from the
 * wrapped function.
 */
package com.zalrolin.android.features.races.program.race

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Two wrappers count as equal only when the other is also an Observer and FunctionAdapter with
     * an equal delegate.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(t: Any?) = function(t)
}

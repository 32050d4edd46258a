/*
 * Adapts a lambda to a LiveData Observer whose equals and hashCode follow the wrapped function, so
 * it equals any Observer that is also a FunctionAdapter over that same function.
 */
package app.util

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
            (other is Observer<*>) && (other is FunctionAdapter) &&
                    getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}

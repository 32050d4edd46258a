/*
 * Supplies a main-thread coroutine scope as a function object, so it can serve directly as a lazy
 * initializer.
 */
package com.zalrolin.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

internal object AppScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}

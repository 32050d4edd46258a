package com.zalrolin.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import up.b1_2

/**
 * SupervisorJob keeps one failed child from cancelling the scope and its other children.
 */
internal object AppScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + b1_2.c())
    }
}

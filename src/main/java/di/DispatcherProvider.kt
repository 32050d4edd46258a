package di

import up.b1_2
import up.h0_2

/**
 * This is for the classes that cant use [Provides] for the coroutine dispatcher
 */
object DispatcherProvider {
    /**
     * This matches AppModule.provideDispatcher, so injected and non-injected callers get the same
     * dispatcher.
     */
    fun getDispatcher(): h0_2 = b1_2.b()
}

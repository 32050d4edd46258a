package di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This is for the classes that cant use [Provides] for the coroutine dispatcher
 */
object DispatcherProvider {
    /**
     * This matches AppModule.provideDispatcher, so injected and non-injected callers get the same
     * dispatcher.
     */
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
}

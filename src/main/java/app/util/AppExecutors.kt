/*
 * Supplies one shared set of executors: a single background thread for disk work, a pool of three
 * threads, and an executor that posts tasks to the main looper. The set is built lazily on the
 * first read of instance, so the threads are created only when first needed and are then reused
 * for the whole process.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Global executor pools for the whole application. */
class AppExecutors private constructor(
    val diskIO: Executor,
    private val networkIO: Executor,
    val mainThread: Executor
) {
    private class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // Posting queues the task on the main looper, so execute returns before the command
            // runs, even when called from the main thread.
            mainHandler.post(command)
        }
    }

    companion object {
        // For Singleton instantiation
        private val instanceLazy = lazy {
            // A single thread means disk tasks run one at a time, in the order they were
            // submitted.
            val diskIO = Executors.newSingleThreadExecutor()
            val networkIO = Executors.newFixedThreadPool(3)
            val mainThread = MainThreadExecutor()
            AppExecutors(diskIO, networkIO, mainThread)
        }

        private val mainInstanceLazy: Lazy<AppExecutors> = lazy {
            AppExecutors(mainExecutor, mainExecutor, mainExecutor)
        }

        /**
         * Runs each command synchronously on the calling thread before execute returns.
         */
        private val mainExecutor = Executor {
            // Run the runnable on the same thread.
            it.run()
        }

        val instance: AppExecutors
            get() = instanceLazy.value
    }
}

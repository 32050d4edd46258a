package app.util

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * A Thread-Safe invoker of suspend functions, that can ensure previously running tasks are completed or canceled prior to running a new task
 */
class CoroutineRunner<T> {

    /**
     * Holds the task that currently owns the runner, or null when idle. A task leaves the slot
     * when it completes, but only if it is still the one held.
     */
    private val state: AtomicReference<Deferred<T>?> = AtomicReference(null)

    /**
     * Cancels and clears any previously running tasks, prior to invoking the provided [task].
     *
     * Waits for completion of the [task] prior to returning the result
     */
    suspend fun cancelPreviousThenRun(task: suspend () -> T) : T {

        // Check for existing work;
        state.get()?.also { it.cancelAndJoin() }

        return coroutineScope {
            // Started lazily so the task body never runs before this task has won the slot. The
            // await below starts it.
            val latest = async(start = CoroutineStart.LAZY) { task() }
            // Clears the slot only while it still holds this task, so a newer task that has
            // already taken over stays registered.
            latest.invokeOnCompletion { state.compareAndSet(latest, null) }

            while (true) {
                // capture latest; and try to lock out any other work until we've completed
                if (state.compareAndSet(null, latest)) {
                    break
                }

                // A new task has popped up. Cancel that one first, then try again
                state.get()?.also { it.cancelAndJoin() }

                // Let other tasks run before trying again
                yield()
            }

            // await and return the result
            latest.await()
        }
    }

    /**
     * Returns the value of the previously running task, or invokes the provided [task] and returns its result.
     *
     * Waits for completion of the [task] prior to returning the result
     */
    suspend fun joinPreviousOrRun(task: suspend () -> T): T {

        // Check for existing work
        state.get()?.also {
            // Shares the running task's result. If that task is cancelled, the cancellation is
            // thrown here instead.
            return it.await()
        }

        return coroutineScope {
            val latest = async(start = CoroutineStart.LAZY) { task() }
            latest.invokeOnCompletion { state.compareAndSet(latest, null) }

            while (true) {

                // capture this and continue
                if (state.compareAndSet(null, latest)) {
                    break
                }

                // New task has been advertised, give up on this and use the other
                state.get()?.also {
                    // Cancelled before it was ever started, so the task body is never invoked. Its
                    // completion handler finds another task in the slot and leaves it alone.
                    latest.cancel()
                    return@coroutineScope it.await()
                }

                // Let other tasks run before trying again
                yield()
            }

            // await and return the result
            latest.await()
        }
    }
}

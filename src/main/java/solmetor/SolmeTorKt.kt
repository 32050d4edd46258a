package solmetor

import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Sets the result of the future; returns whether the future accepted it.
 */
internal val SettableFuture<androidx.work.ListenableWorker.Result>.isSuccess: Boolean
    get() {
        // Reading this property calls set on every access, so it is not a pure getter.
        return set(androidx.work.ListenableWorker.Result.failure())
    }

/**
 * Sets the result of the future; returns whether the future accepted it.
 */
internal val SettableFuture<androidx.work.ListenableWorker.Result>.isFailure: Boolean
    get() {
        // Same as isSuccess: each read calls set again.
        return set(androidx.work.ListenableWorker.Result.retry())
    }

package solmetor

import androidx.work.impl.utils.futures.c_2
import logging.Logger

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Sets the result of the future; returns whether the future accepted it.
 */
internal val c_2<androidx.work.c_2.a_2>.isSuccess: Boolean
    get() {
        // Reading this property calls p on every access, so it is not a pure getter.
        return p(androidx.work.c_2.a_2.a())
    }

/**
 * Sets the result of the future; returns whether the future accepted it.
 */
internal val c_2<androidx.work.c_2.a_2>.isFailure: Boolean
    get() {
        // Same as isSuccess: each read calls p again.
        return p(androidx.work.c_2.a_2.c())
    }

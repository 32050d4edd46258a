/*
 * An exception carrying a VideoError reason plus an optional player error code and name, logged
 * under the VIDEO category. Its cause defaults to a generic exception, and logInfo reports only
 * the codes that are set.
 */
package com.zalrolin.android.features.video

import analytics.Loggable
import analytics.LogCategory

class VideoException(
    val reason: VideoError,
    private val throwable: Throwable? = Exception("Error in loading or playing video"),
    private val errorCode: Int? = null,
    private val errorCodeName: String? = null
): Exception(throwable), Loggable {

    override val loggableType: LogCategory = LogCategory.VIDEO

    /**
     * The map is rebuilt on each read; for example, errorCode 3 with no name gives a map holding
     * only videoErrorCode.
     */
    override val logInfo: HashMap<String, Any?> get() = hashMapOf<String, Any?>().apply {
        if (errorCode != null) {
            this["videoErrorCode"] = errorCode
        }

        if (errorCodeName != null) {
            this["videoErrorCodeName"] = errorCodeName
        }
    }

    companion object

}

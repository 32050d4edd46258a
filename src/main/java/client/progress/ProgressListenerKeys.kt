package client.progress

/**
 * Attribute key for a request progress listener.
 */
internal val UploadProgressListenerKey: ln.a_2<suspend (Long, Long) -> Unit> =
    ln.a_2("UploadProgressListenerAttributeKey")

/**
 * Attribute key for a response progress listener.
 */
internal val DownloadProgressListenerKey: ln.a_2<suspend (Long, Long) -> Unit> =
    ln.a_2("DownloadProgressListenerAttributeKey")

/**
 * Registers a download listener for this response.
 */
public fun vm.c_2.withProgressListener(
    listener: suspend (Long, Long) -> Unit
): vm.c_2 {
    // The body is read once here, then passed with this call's coroutineContext and the listener
    // into the object built below.
    val engineBody = b()

    return sm.a_2.a(this, wm.a_2.a(engineBody, coroutineContext, ym.s_2.b(this), listener))
}

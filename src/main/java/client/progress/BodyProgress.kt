package client.progress

import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.content.OutgoingContent

/**
 * Observes communication progress of the [HttpClient] engine and updates the listeners.
 */
public class BodyProgress {
    private fun handle(scope: im.a_2) {
        val observableContentPhase = sn.h_2("ObservableContent")

        // The new phase is registered here, before the handler below is attached to it.
        scope.t().j(um.f_2.h.b(), observableContentPhase)

        scope.t().l(observableContentPhase) { subject ->
            val requestData = b()
            // A request with no upload listener attribute passes through unchanged.
            val userListener =
                requestData.c().f(UploadProgressListenerKey)
                    ?: return@l

            // Throws ClassCastException if the subject is not OutgoingContent.
            subject as OutgoingContent
            val requestContent = requestData.g()

            f(km.a_2(subject, requestContent, userListener))
        }

        scope.s().l(vm.b_2.h.a()) { originCallResponseData ->
            val userListener = originCallResponseData.P0().d().l()
            // A response with no download listener is left unchanged.
            val listener = userListener.f(DownloadProgressListenerKey)
                ?: return@l

            f(originCallResponseData.withProgressListener(listener))
        }
    }

    /**
     * A feature object for [BodyProgress].
     */
    public companion object : HttpClientPlugin<Unit, BodyProgress> {
        override val key: ln.a_2<BodyProgress> = ln.a_2("BodyProgress")

        /**
         * The configuration block is never run; this plugin takes no options.
         */
        override fun prepare(block: Unit.() -> Unit): BodyProgress = BodyProgress()

        override fun install(plugin: BodyProgress, scope: im.a_2) {
            plugin.handle(scope)
        }
    }
}

/*
 * Ktor client plugin that reports upload and download progress to listeners stored in request
 * attributes. Installing it calls handle, which wraps outgoing content in ObservableContent in a
 * new phase of the request pipeline. It also intercepts the receive pipeline at its After phase to
 * wrap the response body with the download listener. Requests or responses without the matching
 * attribute pass through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package client.progress

import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.content.OutgoingContent

/**
 * Observes communication progress of the [HttpClient] engine and updates the listeners.
 */
public class BodyProgress {
    private fun handle(scope: io.ktor.client.HttpClient) {
        val observableContentPhase = io.ktor.util.pipeline.PipelinePhase("ObservableContent")

        // Placed after Render so the subject is already rendered OutgoingContent, which the cast
        // below assumes.
        scope.requestPipeline.insertPhaseAfter(io.ktor.client.request.HttpRequestPipeline.Render, observableContentPhase)

        scope.requestPipeline.intercept(observableContentPhase) { subject ->
            val requestData = context
            // Without an upload listener the interceptor returns early, leaving the content as it
            // is.
            val userListener =
                requestData.attributes.getOrNull(UploadProgressListenerKey)
                    ?: return@intercept

            subject as OutgoingContent
            val requestContent = requestData.executionContext

            proceedWith(io.ktor.client.content.ObservableContent(subject, requestContent, userListener))
        }

        scope.receivePipeline.intercept(io.ktor.client.statement.HttpReceivePipeline.After) { originCallResponseData ->
            val userListener = originCallResponseData.call.request.attributes
            val listener = userListener.getOrNull(DownloadProgressListenerKey)
                ?: return@intercept

            proceedWith(originCallResponseData.withProgressListener(listener))
        }
    }

    /**
     * A feature object for [BodyProgress].
     */
    public companion object : HttpClientPlugin<Unit, BodyProgress> {
        override val key: io.ktor.util.AttributeKey<BodyProgress> = io.ktor.util.AttributeKey("BodyProgress")

        override fun prepare(block: Unit.() -> Unit): BodyProgress = BodyProgress()

        override fun install(plugin: BodyProgress, scope: io.ktor.client.HttpClient) {
            plugin.handle(scope)
        }
    }
}

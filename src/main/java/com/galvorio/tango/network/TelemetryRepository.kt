package com.galvorio.tango.network

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

class TelemetryRepository(private val client: HttpClient) {
    private val json = Json {
    }

    suspend fun sendBatch(
        events: ArrayList<TelemetryEventDto>,
    ) {
        // An empty batch makes no request at all.
        if (events.isEmpty()) return
        // Any exception but cancellation, including network and serialization errors, is
        // swallowed, so callers never see a failure and events are dropped.
        try {
            val url = "https://service.example/api/telemetry"
            // Auth headers are built for this path with an empty string, matching the request path
            // used.
            val headers = TangoAuth.authHeaders("/api/telemetry", "")
            client.post(url) {
                headers.forEach {
                    header(it.key, it.value)
                }
                contentType(ContentType.Application.Json)
                // The explicit serializer keeps encoding independent of reified type lookup.
                setBody(json.encodeToString(TelemetryBatchDto.serializer(), TelemetryBatchDto(events)))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // ignore failures for telemetry (best effort)
        }
    }
}

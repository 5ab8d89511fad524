/*
 * Checks TelemetryRepository.sendBatch against a MockEngine. An empty list makes no request, and a
 * non-empty one is posted once as a JSON object under "events". Neither a thrown engine error nor
 * a 500 answer escapes the call.
 */
package com.galvorio.tango.network

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TelemetryRepositoryTest {

    /**
     * Events differ only in their end time, so the tests can compare whole request bodies.
     */
    private fun event(endTs: Long?) = TelemetryEventDto(
        name = "undo_used", ts = 1000L, endTs = endTs, userId = "u1",
        attrs = buildJsonObject { put("size", JsonPrimitive(6)) },
    )

    @Test
    fun `an empty batch sends nothing`() = runBlocking {
        val engine = MockEngine { respond("") }
        TelemetryRepository(createHttpClient(engine)).sendBatch(arrayListOf())
        assertTrue(engine.requestHistory.isEmpty())
    }

    @Test
    fun `a batch is posted as an events object, leaving out a null end time`() = runBlocking {
        val engine = MockEngine { respond("") }
        TelemetryRepository(createHttpClient(engine)).sendBatch(arrayListOf(event(null), event(2000L)))

        val request = engine.requestHistory.single()
        assertEquals("https://service.example/api/telemetry", request.url.toString())
        assertTrue(request.headers.contains("X-Tango-Signature"))
        // Field names are sent in snake case, and a null end time is left out rather than written
        // as null.
        assertEquals(
            """{"events":[{"name":"undo_used","ts":1000,"user_id":"u1","attrs":{"size":6}},""" +
                """{"name":"undo_used","ts":1000,"end_ts":2000,"user_id":"u1","attrs":{"size":6}}]}""",
            (request.body as TextContent).text,
        )
    }

    @Test
    fun `a failure is swallowed`() = runBlocking {
        // Here the handler throws instead of answering, and sendBatch must still return normally.
        val failing = MockEngine { error("network down") }
        TelemetryRepository(createHttpClient(failing)).sendBatch(arrayListOf(event(null)))
        val refusing = MockEngine { respondError(HttpStatusCode.InternalServerError) }
        TelemetryRepository(createHttpClient(refusing)).sendBatch(arrayListOf(event(null)))
        // One recorded request for the 500 answer shows the batch is not sent again.
        assertEquals(1, refusing.requestHistory.size)
    }
}

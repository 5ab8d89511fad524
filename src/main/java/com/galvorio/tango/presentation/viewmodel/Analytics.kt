/*
 * Turns game events into telemetry. SessionStats collects counters for the puzzle in play and
 * supplies its common attributes. Analytics tags each event with a random user id that stays fixed
 * for the process and sends it on the given scope. Nothing waits for the send, so logging never
 * blocks the caller.
 */
package com.galvorio.tango.presentation.viewmodel

import com.galvorio.tango.network.TelemetryEventDto
import com.galvorio.tango.network.TelemetryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

// One user id for the app's run.
private val userId = UUID.randomUUID().toString()

/**
 * The stats of the puzzle being played, kept from its start until it is solved.
 */
class SessionStats(
    val theme: String,
    val size: Int,
    val level: String,
    val puzzleId: String,
    val startTimeMillis: Long,
) {
    var hintsUsed = 0
    var solutionRevealed = false

    fun attrs(): Map<String, Any> = mapOf("theme" to theme, "size" to size, "level" to level, "puzzle_id" to puzzleId)
}

/**
 * Sends each event as it happens through TelemetryRepository, best effort.
 */
class Analytics(private val telemetry: TelemetryRepository, private val scope: CoroutineScope) {

    fun logEvent(name: String, attrs: Map<String, Any>, ts: Long = System.currentTimeMillis(), endTs: Long? = null) {
        // Numbers and booleans keep their JSON types, and any other value is sent as its toString
        // text.
        val json = JsonObject(attrs.mapValues { (_, value) ->
            when (value) {
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        })
        // Every event goes out as its own one-item batch in a fresh coroutine.
        scope.launch { telemetry.sendBatch(arrayListOf(TelemetryEventDto(name, ts, endTs, userId, json))) }
    }

    fun logPuzzleCompleted(stats: SessionStats) {
        val now = System.currentTimeMillis()
        // The event spans the whole session: it starts at the session's start time and ends now,
        // and duration_ms is the difference between the two.
        logEvent(
            "puzzle_completed",
            stats.attrs() + mapOf(
                "duration_ms" to now - stats.startTimeMillis,
                "hints_used" to stats.hintsUsed,
                "solution_revealed" to stats.solutionRevealed,
            ),
            stats.startTimeMillis,
            now,
        )
    }
}

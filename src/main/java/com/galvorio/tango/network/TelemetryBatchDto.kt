/*
 * Wraps a list of telemetry events as one JSON batch body.
 */
package com.galvorio.tango.network

import kotlinx.serialization.Serializable

@Serializable
data class TelemetryBatchDto(
    val events: List<TelemetryEventDto>,
)

/*
 * One telemetry event in its JSON form, with two keys in snake_case.
 */
package com.galvorio.tango.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A null endTs equals its default, so default Json settings leave it out.
 */
@Serializable
data class TelemetryEventDto(
    val name: String,
    val ts: Long,
    @SerialName("end_ts")
    val endTs: Long? = null,
    @SerialName("user_id")
    val userId: String,
    val attrs: JsonObject,
)

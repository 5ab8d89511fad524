/*
 * Holds one serializable record pairing a rule string with an integer count and score.
 */
package com.galvorio.tango.network

import kotlinx.serialization.Serializable

@Serializable
data class BreakdownDto(
    val rule: String,
    val count: Int,
    val score: Int,
)

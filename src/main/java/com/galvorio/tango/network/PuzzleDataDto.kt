/*
 * Serializable puzzle record whose JSON key puzzle_number maps to puzzleNumber, with breakdown
 * holding BreakdownDto entries.
 */
package com.galvorio.tango.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without a breakdown key decodes to an empty list, since breakdown is the only field
 * with a default; missing any other key fails decoding.
 */
@Serializable
data class PuzzleDataDto(
    @SerialName("puzzle_number") val puzzleNumber: Int,
    val size: Int,
    val level: String,
    val difficulty: Int,
    val board: List<String>,
    val solution: List<String>,
    val hedges: List<String>,
    val vedges: List<String>,
    val breakdown: List<BreakdownDto> = emptyList(),
)

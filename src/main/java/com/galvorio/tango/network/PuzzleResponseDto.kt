package com.galvorio.tango.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One puzzle as the backend answers it: its id and number, its difficulty score and the grids.
 */
@Serializable
data class PuzzleResponseDto(
    val id: String,
    @SerialName("puzzle_number") val puzzleNumber: Int,
    val difficulty: Int,
    val data: PuzzleDataDto,
)

/*
 * Carries a fetched puzzle together with its difficulty, size and level.
 */
package com.galvorio.tango.domain.usecase

import app.difficulty.DifficultyResult
import app.difficulty.Puzzle

data class FetchPuzzleResult(
    val puzzle: Puzzle,
    val difficulty: DifficultyResult,
    val size: Int,
    val level: String
)

/*
 * Fetches a puzzle from the repository, either by size and level or by id, and turns the response
 * into a FetchPuzzleResult. Both entry points log the request and share fromResponse. fromResponse
 * logs the response fields and converts the row strings into character grids.
 */
package com.galvorio.tango.domain.usecase

import app.difficulty.DiffBreakdown
import app.difficulty.DifficultyResult
import app.difficulty.Puzzle

import com.galvorio.tango.network.PuzzleRepository
import com.galvorio.tango.network.PuzzleResponseDto

class FetchPuzzleUseCase(private val repo: PuzzleRepository) {

    suspend operator fun invoke(size: Int, level: String): FetchPuzzleResult {
        println(">>> FETCH PUZZLE: size=$size level=$level")
        return fromResponse(repo.fetchPuzzle(size, level))
    }

    suspend fun fetchById(id: String): FetchPuzzleResult {
        println(">>> FETCH PUZZLE BY ID: id=$id")
        return fromResponse(repo.fetchById(id))
    }

    /**
     * Builds the Puzzle, the DifficultyResult and the result from one response. Size and level are
     * taken from the response data, not from the request.
     */
    private fun fromResponse(dto: PuzzleResponseDto): FetchPuzzleResult {
        val d = dto.data
        println("<<< RESPONSE: puzzleNumber=${dto.puzzleNumber} difficulty=${dto.difficulty}")
        println("<<< board=${d.board}")
        println("<<< solution=${d.solution}")
        println("<<< hedges=${d.hedges}")
        println("<<< vedges=${d.vedges}")
        println("<<< breakdown=${d.breakdown}")
        val puzzle = Puzzle(
            board     = d.board.toGrid(),
            hEdges    = d.hedges.toGrid(),
            vEdges    = d.vedges.toGrid(),
            solution  = d.solution.toGrid(),
            puzzleNumber = dto.puzzleNumber,
            id        = dto.id
        )
        // Copies each breakdown entry field by field and pairs the list with the overall
        // difficulty.
        val difficulty = DifficultyResult(
            d.breakdown.map { DiffBreakdown(it.rule, it.count, it.score) },
            dto.difficulty
        )
        return FetchPuzzleResult(puzzle, difficulty, d.size, d.level)
    }

    companion object {
        /**
         * Splits each row string into one-character strings, so "01_" becomes ["0", "1", "_"].
         */
        private fun List<String>.toGrid(): Array<Array<String>> =
            map { row -> row.map { it.toString() }.toTypedArray() }.toTypedArray()
    }
}

/*
 * Hands the board and edge grids to HintEngine.findHint and returns its hint, which may be null.
 */
package com.galvorio.tango.domain.usecase

import app.difficulty.HintResult
import com.galvorio.tango.domain.engine.HintEngine

class FindHintUseCase(private val hintEngine: HintEngine) {

    operator fun invoke(
        board: Array<Array<String>>,
        hEdges: Array<Array<String>>,
        vEdges: Array<Array<String>>
    ): HintResult? = HintEngine.findHint(board, hEdges, vEdges)
}

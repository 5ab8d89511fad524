/*
 * Forwards the board and edge grids to the detector and returns the "row,col" keys of every
 * conflicting filled cell.
 */
package com.galvorio.tango.domain.usecase

import com.galvorio.tango.domain.engine.ConflictDetector

class GetConflictsUseCase(private val detector: ConflictDetector) {

    operator fun invoke(
        board: Array<Array<String>>,
        hEdges: Array<Array<String>>,
        vEdges: Array<Array<String>>
    ): Set<String> = detector.findConflicts(board, hEdges, vEdges)
}

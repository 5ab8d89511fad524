package com.galvorio.tango.domain.engine

class Solver(
    board: Array<Array<String>>,
    hE: Array<Array<String>>,
    vE: Array<Array<String>>
) {
    /**
     * Copies each row so later changes to the caller's arrays never reach the solver's state.
     */
    private val board = board.map { it.copyOf() }.toTypedArray()
    private val hEdges = hE.map { it.copyOf() }.toTypedArray()
    private val vEdges = vE.map { it.copyOf() }.toTypedArray()
    private val size = board.size

}

package com.galvorio.tango.domain.engine

import util.opposite

class Solver(
    board: Array<Array<String>>,
    hE: Array<Array<String>>,
    vE: Array<Array<String>>
) {
    /**
     * Copies each row so later changes to the caller's arrays never reach the solver's state.
     */
    val board = board.map { it.copyOf() }.toTypedArray()
    private val hEdges = hE.map { it.copyOf() }.toTypedArray()
    private val vEdges = vE.map { it.copyOf() }.toTypedArray()
    private val size = board.size

    /**
     * Equal Pair Scarcity on every row (with hEdges) and column (with vEdges): where a line still
     * needs at most one of a value V and holds a "=" pair with both cells empty, both cells take
     * opp(V). Returns true when it placed a value.
     */
    fun solve(): Boolean {
        var placed = false
        for (i in 0 until size) {
            placed = fillScarcePairs({ board[i][it] }, { j, v -> board[i][j] = v }, { hEdges[i][it] }) or placed
            placed = fillScarcePairs({ board[it][i] }, { j, v -> board[j][i] = v }, { vEdges[it][i] }) or placed
        }
        return placed
    }

    private fun fillScarcePairs(
        cell: (Int) -> String,
        place: (Int, String) -> Unit,
        edge: (Int) -> String
    ): Boolean {
        var placed = false
        for (v in listOf("0", "1")) {
            val stillNeeded = size / 2 - (0 until size).count { cell(it) == v }
            if (stillNeeded > 1) continue
            for (j in 0 until size - 1) {
                if (edge(j) == "=" && cell(j) == "_" && cell(j + 1) == "_") {
                    place(j, opposite(v))
                    place(j + 1, opposite(v))
                    placed = true
                }
            }
        }
        return placed
    }
}

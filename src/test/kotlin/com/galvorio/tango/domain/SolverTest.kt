/*
 * Checks that Solver fills the cells joined by an "=" edge when only one value still fits both of
 * them. It works on its own copy of the board, and it leaves an undecided pair alone and reports
 * false.
 */
package com.galvorio.tango.domain

import com.galvorio.tango.domain.engine.Solver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SolverTest {

    @Test
    fun `fills scarce equal pairs in rows and columns of its own copy`() {
        // Row 0 already holds two 0s and one 1 in six cells, so the "=" pair at (0,0) and (0,1)
        // can only be 1,1. Column 5 has 0s in rows 0 and 4, so the vertical pair in rows 1 and 2
        // is 1,1 too. The test expects column 2 of row 0 to stay blank.
        val board = grid("___010", "______", "______", "______", "_____0", "______")
        val hEdges = noHEdges(6).also { it[0][0] = "=" }
        val vEdges = noVEdges(6).also { it[1][5] = "=" }
        val solver = Solver(board, hEdges, vEdges)

        assertTrue(solver.solve())
        assertArrayEquals(arrayOf("1", "1", "_", "0", "1", "0"), solver.board[0])
        assertEquals(listOf("1", "1"), listOf(solver.board[1][5], solver.board[2][5]))
        assertEquals("_", board[0][0])
    }

    @Test
    fun `places nothing where every line still needs two of each value`() {
        // Row 2 is empty, so either value fits the pair and nothing can be placed.
        val hEdges = noHEdges(6).also { it[2][2] = "=" }
        val solver = Solver(grid("0_____", "______", "______", "______", "______", "______"), hEdges, noVEdges(6))
        assertFalse(solver.solve())
        assertEquals("_", solver.board[2][2])
    }
}

/*
 * Pins down which rule HintEngine.findHint reports for small situations, along with the cells it
 * fills and the cells it cites as context. Each board has a single filled row, built by row0, with
 * edge marks added only where a rule needs them.
 */
package com.galvorio.tango.domain

import app.difficulty.HintCell
import com.galvorio.tango.domain.engine.HintEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HintEngineTest {

    private fun row0(size: Int, row: String) = blank(size).also { it[0] = row.map { c -> c.toString() }.toTypedArray() }

    @Test
    fun `edge constraint gives the neighbour of a known cell`() {
        val board = row0(4, "0___")
        // The "x" between (0,0) and (0,1) makes the two cells differ, so the neighbour of the
        // known 0 is 1.
        val hEdges = noHEdges(4).also { it[0][0] = "x" }
        val hint = HintEngine.findHint(board, hEdges, noVEdges(4))!!
        assertEquals("edges", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 1, "1")), hint.cells)
        assertEquals(listOf(HintCell(0, 0, "0")), hint.contextCells)
    }

    @Test
    fun `balance fills the rest of a line whose quota is full`() {
        // A 4-wide row holds two of each value. With two 0s placed, both empty cells must be 1.
        val hint = HintEngine.findHint(row0(4, "00__"), noHEdges(4), noVEdges(4))!!
        assertEquals("balance", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 2, "1"), HintCell(0, 3, "1")), hint.cells)
        assertEquals("row" to 0, hint.ctxDir to hint.ctxIdx)
    }

    @Test
    fun `a pair forces the next cell to differ`() {
        val hint = HintEngine.findHint(row0(6, "00____"), noHEdges(6), noVEdges(6))!!
        assertEquals("no_three", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 2, "1")), hint.cells)
    }

    @Test
    fun `a sandwich forces the middle cell`() {
        val hint = HintEngine.findHint(row0(6, "0_0___"), noHEdges(6), noVEdges(6))!!
        assertEquals("sandwich", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 1, "1")), hint.cells)
    }

    @Test
    fun `an equal pair next to a known cell takes the other value`() {
        val hEdges = noHEdges(6).also { it[0][1] = "=" }
        val hint = HintEngine.findHint(row0(6, "0_____"), hEdges, noVEdges(6))!!
        assertEquals("equal_pair_expansion", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 1, "1"), HintCell(0, 2, "1")), hint.cells)
    }

    @Test
    fun `an equal pair in a line that needs one more of a value takes the other`() {
        val hEdges = noHEdges(6).also { it[0][0] = "=" }
        // The row already has two of its three 0s. The joined pair at (0,0) and (0,1) would need
        // two more 0s if it were 0, so both cells become 1.
        val hint = HintEngine.findHint(row0(6, "___010"), hEdges, noVEdges(6))!!
        assertEquals("equal_pair_scarcity", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 0, "1"), HintCell(0, 1, "1")), hint.cells)
    }

    @Test
    fun `a near pair cascade forces the first cell on 6x6`() {
        // If (0,0) were 0, the row would hold all three of its 0s, and cells 2 to 4 would all be
        // 1, making three in a row. So (0,0) is 1.
        val hint = HintEngine.findHint(row0(6, "_0___0"), noHEdges(6), noVEdges(6))!!
        assertEquals("near_pair_cascade", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 0, "1")), hint.cells)
        assertEquals(listOf(HintCell(0, 1, "0"), HintCell(0, 5, "0")), hint.contextCells)
    }

    @Test
    fun `a packed stretch forces both of its ends`() {
        // A 1 at (0,1) would force cells 3 and 4 to 0, making 0s at cells 2 to 4. A 1 at (0,4)
        // would force cells 1 and 3 to 0, making 0s at cells 1 to 3. Both ends are therefore 0.
        val hint = HintEngine.findHint(row0(6, "1_0__1"), noHEdges(6), noVEdges(6))!!
        assertEquals("packed_stretch", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 1, "0"), HintCell(0, 4, "0")), hint.cells)
    }

    @Test
    fun `possibility elimination finds the cell every completion agrees on`() {
        val hEdges = noHEdges(6).also { it[0][3] = "=" }
        // With (0,1) as 0, the row is forced to 001110, which has three 1s in a row. So every
        // valid completion has 1 at (0,1).
        val hint = HintEngine.findHint(row0(6, "0_____"), hEdges, noVEdges(6))!!
        assertEquals("possibility_elimination", hint.ruleKey)
        assertEquals(listOf(HintCell(0, 1, "1")), hint.cells)
    }

    @Test
    fun `a full board has no hint`() {
        // Every cell is filled, so no rule has an empty cell to report.
        val board = grid("0011", "1100", "0101", "1010")
        assertNull(HintEngine.findHint(board, noHEdges(4), noVEdges(4)))
    }
}

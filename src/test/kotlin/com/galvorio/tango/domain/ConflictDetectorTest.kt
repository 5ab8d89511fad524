/*
 * Checks ConflictDetector.findConflicts on small hand-made boards, one rule per test, by comparing
 * the exact set of "row,col" keys it flags.
 */
package com.galvorio.tango.domain

import com.galvorio.tango.domain.engine.ConflictDetector
import org.junit.Assert.assertEquals
import org.junit.Test

class ConflictDetectorTest {
    private val detector = ConflictDetector()

    /**
     * Both edge grids default to no marks, so only the line rules apply unless a test passes its
     * own.
     */
    private fun conflicts(board: Array<Array<String>>, hEdges: Array<Array<String>> = noHEdges(board.size), vEdges: Array<Array<String>> = noVEdges(board.size)) =
        detector.findConflicts(board, hEdges, vEdges)

    @Test
    fun `three equal values in a row or a column`() {
        assertEquals(setOf("0,0", "0,1", "0,2"), conflicts(grid("000___", "______", "______", "______", "______", "______")))
        assertEquals(setOf("1,3", "2,3", "3,3"), conflicts(grid("______", "___1__", "___1__", "___1__", "______", "______")))
    }

    @Test
    fun `more than half of a line holding one value`() {
        // In a 4-wide row at most two cells may share a value. Three 0s break that rule, so all
        // three are flagged while the empty cell is not.
        assertEquals(setOf("0,0", "0,2", "0,3"), conflicts(grid("0_00", "____", "____", "____")))
    }

    @Test
    fun `edges between filled cells that break their mark`() {
        // hEdges[r][c] joins (r,c) and (r,c+1), and vEdges[r][c] joins (r,c) and (r+1,c). Here "="
        // over the 0 and 1 in row 0 is broken, as is "x" over the two 1s in row 1 and over the two
        // 1s in column 3. The "=" over the two 0s in row 2 holds.
        val hEdges = noHEdges(4).also { it[0][0] = "="; it[1][0] = "x"; it[2][0] = "=" }
        val vEdges = noVEdges(4).also { it[2][3] = "x" }
        val board = grid("01__", "11__", "00_1", "___1")
        assertEquals(setOf("0,0", "0,1", "1,0", "1,1", "2,3", "3,3"), conflicts(board, hEdges, vEdges))
    }

    @Test
    fun `identical filled rows and columns`() {
        // Rows 0 and 2 are full and identical, so all eight of their cells are flagged. In the
        // second board, columns 1 and 3 both read 0101.
        assertEquals(setOf("0,0", "0,1", "0,2", "0,3", "2,0", "2,1", "2,2", "2,3"), conflicts(grid("0101", "____", "0101", "____")))
        assertEquals(setOf("0,1", "1,1", "2,1", "3,1", "0,3", "1,3", "2,3", "3,3"), conflicts(grid("_0_0", "_1_1", "_0_0", "_1_1")))
    }

    @Test
    fun `a board that keeps every rule has none`() {
        assertEquals(emptySet<String>(), conflicts(grid("0011", "1100", "0101", "1010")))
    }
}

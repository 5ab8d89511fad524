/*
 * Computes one deduction hint for a grid puzzle whose cells hold "0", "1" or "_", with "=" or "x"
 * links between neighbouring cells. findHint tries a fixed ladder of rules in turn and returns the
 * first HintResult it finds. The rule key in that result matches an entry in the rules map, so the
 * caller can show a name and an explanation. One step hands off to findScarcityHint, which runs
 * Solver::solve on a fresh Solver and reports the cells it filled. The board and edge arrays are
 * only read here and are never written.
 */
package com.galvorio.tango.domain.engine

import app.difficulty.HintCell
import app.difficulty.HintResult
import util.opposite

/**
 * Every rule key that findHint can put into a HintResult has a display name and an explanation in
 * rules. findHint itself lives in the companion object, so it can be called without an instance.
 */
class HintEngine {

    // Rule key -> (display name, explanation)
    val rules: Map<String, Pair<String, String>> = mapOf(
        "edges" to ("Edge Constraint" to "A = or X edge links this cell to a known neighbour, forcing its value."),
        "balance" to ("Balance" to "This row/column already has its full quota of one value — all remaining blanks must be the other."),
        "no_three" to ("Pair" to "Two identical values adjacent in a row/column force the neighbouring empty cell to be the opposite."),
        "sandwich" to ("Sandwich" to "The same value flanks both sides of this empty cell, so the middle must differ."),
        "equal_pair_expansion" to ("Equal Pair Expansion" to "Both cells of a = edge are empty, but an outer neighbour forces what value the pair must hold."),
        "equal_pair_scarcity" to ("Equal Pair Scarcity" to "Only ≤1 of value V is still needed — a = pair with both cells empty can't both be V, so both must be opp(V)."),
        "near_pair_cascade" to ("Near Pair Cascade" to "Same value at pos 1 and pos 5 forces pos 0 to be the opposite — assuming otherwise creates a triple. (6×6 only)"),
        "packed_stretch" to ("Packed Stretch" to "A 4-cell stretch with no opp(V) must hold ≥3 V's — both far ends are forced to V."),
        "possibility_elimination" to ("Possibility Elimination" to "Every possible valid completion of this row or column agrees on this cell's value."),
    )

    companion object {
        // Returns the first hint found, trying the rules in the order below, or null if none
        // applies. It expects a square board, hEdges of size rows by size-1 links (between c and
        // c+1), and vEdges of size-1 rows by size links (between r and r+1). Because every scan
        // returns early, earlier rules and cells earlier in row-major order win, so reordering the
        // rules changes which hint the player sees.
        fun findHint(
            board: Array<Array<String>>,
            hEdges: Array<Array<String>>,
            vEdges: Array<Array<String>>
        ): HintResult? {
            val size = board.size
            // Each line must hold exactly half of each value, so on a 6×6 board half is 3.
            val half = size / 2
            // Rule 8 filters these lines. They are built up front, even when an earlier rule
            // returns.
            val permRows = validRows(size)
            // n is both the last index and the number of links per line, so loops bounded by n
            // keep c+1 and r+1 on the board.
            val n = size - 1

            // Rule 1: Edge constraints
            for (r in 0 until size) {
                for (c in 0 until n) {
                    val edge = hEdges[r][c]
                    // "_" means no link. Every other symbol except "=" is treated as a difference
                    // link in this rule.
                    if (edge == "_") continue
                    if (board[r][c] != "_" && board[r][c + 1] == "_") {
                        // With "=" the blank copies its known neighbour; otherwise it takes
                        // opposite() of it. For example, a "1" across an "x" link gives
                        // opposite("1").
                        val value = if (edge == "=") board[r][c] else opposite(board[r][c])
                        return HintResult(
                            listOf(HintCell(r, c + 1, value)), "edges",
                            contextCells = listOf(HintCell(r, c, board[r][c]))
                        )
                    }
                    // If both cells are filled, or both are blank, neither branch fires. A pair
                    // that is blank on both sides of "=" is left to Rule 5.
                    if (board[r][c + 1] != "_" && board[r][c] == "_") {
                        val value = if (edge == "=") board[r][c + 1] else opposite(board[r][c + 1])
                        return HintResult(
                            listOf(HintCell(r, c, value)), "edges",
                            contextCells = listOf(HintCell(r, c + 1, board[r][c + 1]))
                        )
                    }
                }
            }
            // Same check on vertical links, where vEdges[r][c] joins (r,c) and (r+1,c).
            for (r in 0 until n) {
                for (c in 0 until size) {
                    val edge = vEdges[r][c]
                    if (edge == "_") continue
                    if (board[r][c] != "_" && board[r + 1][c] == "_") {
                        val value = if (edge == "=") board[r][c] else opposite(board[r][c])
                        return HintResult(
                            listOf(HintCell(r + 1, c, value)), "edges",
                            contextCells = listOf(HintCell(r, c, board[r][c]))
                        )
                    }
                    if (board[r + 1][c] != "_" && board[r][c] == "_") {
                        val value = if (edge == "=") board[r + 1][c] else opposite(board[r + 1][c])
                        return HintResult(
                            listOf(HintCell(r, c, value)), "edges",
                            contextCells = listOf(HintCell(r + 1, c, board[r + 1][c]))
                        )
                    }
                }
            }

            // Rule 2: Balance
            for (r in 0 until size) {
                // Tries "0" first, then "1". fill is the value every blank must take once value
                // has reached half.
                for (pair in listOf("0" to "1", "1" to "0")) {
                    val (value, fill) = pair
                    val count = board[r].count { it == value }
                    // Only an exact count of half triggers. For example, a 6×6 row with three "0"
                    // gets all its blanks set to "1" in one hint, with "row" and the index passed
                    // as the third and fourth arguments.
                    if (count == half) {
                        val blanks = (0 until size).filter { board[r][it] == "_" }
                        if (blanks.isNotEmpty()) {
                            return HintResult(
                                blanks.map { HintCell(r, it, fill) }, "balance", "row", r
                            )
                        }
                    }
                }
            }
            // Columns use the same test, counting down the rows.
            for (c in 0 until size) {
                for (pair in listOf("0" to "1", "1" to "0")) {
                    val (value, fill) = pair
                    val count = (0 until size).count { board[it][c] == value }
                    if (count == half) {
                        val blanks = (0 until size).filter { board[it][c] == "_" }
                        if (blanks.isNotEmpty()) {
                            return HintResult(
                                blanks.map { HintCell(it, c, fill) }, "balance", "col", c
                            )
                        }
                    }
                }
            }

            // Rule 3: No three in a row
            for (r in 0 until size) {
                for (c in 0 until size) {
                    // Only blanks are targets. Each blank checks the pair to its left, then right,
                    // above and below.
                    if (board[r][c] != "_") continue
                    // The != "_" test stops two blanks from counting as a matching pair.
                    if (c >= 2 && board[r][c - 1] != "_" && board[r][c - 1] == board[r][c - 2]) {
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r][c - 1]))), "no_three",
                            contextCells = listOf(HintCell(r, c - 2, board[r][c - 2]), HintCell(r, c - 1, board[r][c - 1]))
                        )
                    }
                    // c <= size-3 keeps c+2 on the board. The vertical checks below bound r the
                    // same way.
                    if (c <= size - 3 && board[r][c + 1] != "_" && board[r][c + 1] == board[r][c + 2]) {
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r][c + 1]))), "no_three",
                            contextCells = listOf(HintCell(r, c + 1, board[r][c + 1]), HintCell(r, c + 2, board[r][c + 2]))
                        )
                    }
                    if (r >= 2 && board[r - 1][c] != "_" && board[r - 1][c] == board[r - 2][c]) {
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r - 1][c]))), "no_three",
                            contextCells = listOf(HintCell(r - 2, c, board[r - 2][c]), HintCell(r - 1, c, board[r - 1][c]))
                        )
                    }
                    if (r <= size - 3 && board[r + 1][c] != "_" && board[r + 1][c] == board[r + 2][c]) {
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r + 1][c]))), "no_three",
                            contextCells = listOf(HintCell(r + 1, c, board[r + 1][c]), HintCell(r + 2, c, board[r + 2][c]))
                        )
                    }
                }
            }

            // Rule 4: Sandwich
            for (r in 0 until size) {
                for (c in 0 until size) {
                    if (board[r][c] != "_") continue
                    // c>0 && c<n makes sure both flanks exist. For example, "1 _ 1" gives the
                    // middle opposite("1").
                    if (c > 0 && c < n && board[r][c - 1] != "_" && board[r][c - 1] == board[r][c + 1])
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r][c - 1]))), "sandwich",
                            contextCells = listOf(HintCell(r, c - 1, board[r][c - 1]), HintCell(r, c + 1, board[r][c + 1]))
                        )
                    if (r > 0 && r < n && board[r - 1][c] != "_" && board[r - 1][c] == board[r + 1][c])
                        return HintResult(
                            listOf(HintCell(r, c, opposite(board[r - 1][c]))), "sandwich",
                            contextCells = listOf(HintCell(r - 1, c, board[r - 1][c]), HintCell(r + 1, c, board[r + 1][c]))
                        )
                }
            }

            // Rule 5: Equal Pair Expansion
            for (r in 0 until size) {
                for (c in 0 until n) {
                    // Only "=" links with both ends blank qualify. The pair must be equal, so if
                    // it matched a filled cell just outside it at c-1 or c+2, there would be three
                    // equal in a row.
                    if (hEdges[r][c] != "=" || board[r][c] != "_" || board[r][c + 1] != "_") continue
                    // The left neighbour is checked first, so when both outer cells are filled,
                    // the left one decides the hint.
                    for (nc in listOf(c - 1, c + 2)) {
                        if (nc in 0 until size && board[r][nc] != "_")
                            return HintResult(
                                listOf(HintCell(r, c, opposite(board[r][nc])), HintCell(r, c + 1, opposite(board[r][nc]))),
                                "equal_pair_expansion",
                                contextCells = listOf(HintCell(r, nc, board[r][nc]))
                            )
                    }
                }
            }
            for (r in 0 until n) {
                for (c in 0 until size) {
                    // Vertical version: the outer cells are r-1 and r+2 in the same column.
                    if (vEdges[r][c] != "=" || board[r][c] != "_" || board[r + 1][c] != "_") continue
                    for (nr in listOf(r - 1, r + 2)) {
                        if (nr in 0 until size && board[nr][c] != "_")
                            return HintResult(
                                listOf(HintCell(r, c, opposite(board[nr][c])), HintCell(r + 1, c, opposite(board[nr][c]))),
                                "equal_pair_expansion",
                                contextCells = listOf(HintCell(nr, c, board[nr][c]))
                            )
                    }
                }
            }

            // Rule 5.5: Equal Pair Scarcity (solver-powered)
            run {
                // Solver::solve is passed as the check. Whatever cells it fills come back under
                // the "equal_pair_scarcity" key, possibly many at once.
                val scarcityHint = findScarcityHint(board, hEdges, vEdges, size, Solver::solve)
                if (scarcityHint != null) return scarcityHint
            }

            // Rule 6: Near Pair Cascade (6×6 only)
            if (size == 6) {
                // The hard-coded indices assume six cells per line. Here r also serves as the
                // column index in the column checks.
                for (r in 0 until 6) {
                    for (v in listOf("0", "1")) {
                        val opp = opposite(v)
                        // Trace for "_ v _ _ _ v": if cell 0 were v, the line would already hold
                        // three v. Cells 2 to 4 would then all be opp, which makes a triple, so
                        // cell 0 must be opp.
                        if (board[r][0] == "_" && board[r][1] == v && board[r][2] == "_" && board[r][3] == "_" && board[r][4] == "_" && board[r][5] == v) {
                            val forcing = HintCell(r, 0, opp)
                            return HintResult(listOf(forcing), "near_pair_cascade", "row", r,
                                listOf(HintCell(r, 1, v), HintCell(r, 5, v)))
                        }
                        // The mirrored pattern "v _ _ _ v _" forces the last cell.
                        if (board[r][0] == v && board[r][1] == "_" && board[r][2] == "_" && board[r][3] == "_" && board[r][4] == v && board[r][5] == "_") {
                            return HintResult(listOf(HintCell(r, 5, opp)), "near_pair_cascade", "row", r,
                                listOf(HintCell(r, 0, v), HintCell(r, 4, v)))
                        }
                        // The same two patterns, read down column r.
                        if (board[0][r] == "_" && board[1][r] == v && board[2][r] == "_" && board[3][r] == "_" && board[4][r] == "_" && board[5][r] == v) {
                            return HintResult(listOf(HintCell(0, r, opp)), "near_pair_cascade", "col", r,
                                listOf(HintCell(1, r, v), HintCell(5, r, v)))
                        }
                        if (board[0][r] == v && board[1][r] == "_" && board[2][r] == "_" && board[3][r] == "_" && board[4][r] == v && board[5][r] == "_") {
                            return HintResult(listOf(HintCell(5, r, opp)), "near_pair_cascade", "col", r,
                                listOf(HintCell(0, r, v), HintCell(4, r, v)))
                        }
                    }
                }
            }

            // Rule 7: Packed Stretch
            for (v in listOf("0", "1")) {
                val opp = opposite(v)
                // Check rows
                for (r in 0 until size) {
                    // needV is how many more v the row still needs.
                    val existingV = board[r].count { it == v }
                    val needV = half - existingV
                    for (start in 0..size - 4) {
                        // Only windows of four consecutive cells that contain no opp are
                        // considered.
                        if ((start until start + 4).any { board[r][it] == opp }) continue
                        val vInStretch = (start until start + 4).count { board[r][it] == v }
                        // blanksOutside caps how many of the needed v can go outside the window,
                        // and the rest must land inside it. Example: 6×6, v "0", row "_ 0 _ _ 1
                        // 1". Window 0..3 holds one "0", needV is 2 and there are no blanks
                        // outside, so extraNeeded is 2 and the total is 3.
                        val blanksOutside = (0 until size).count { c ->
                            c !in start until start + 4 && board[r][c] == "_"
                        }
                        val extraNeeded = maxOf(0, needV - blanksOutside)
                        // Three v among four consecutive cells with no triple must be "v v opp v"
                        // or "v opp v v", so both window ends are v.
                        if (vInStretch + extraNeeded >= 3) {
                            val forcingCells = mutableListOf<HintCell>()
                            if (board[r][start] == "_") forcingCells.add(HintCell(r, start, v))
                            if (board[r][start + 3] == "_") forcingCells.add(HintCell(r, start + 3, v))
                            // If both ends are already filled, the window yields nothing and the
                            // scan goes on.
                            if (forcingCells.isNotEmpty()) {
                                // Context is the window cells that are not being filled, blanks
                                // included.
                                val forcingSet = forcingCells.map { it.col }.toSet()
                                val ctx = (start until start + 4).filter { it !in forcingSet }
                                    .map { HintCell(r, it, board[r][it]) }
                                return HintResult(forcingCells, "packed_stretch", contextCells = ctx)
                            }
                        }
                    }
                }
                // Check cols
                for (c in 0 until size) {
                    // Same arithmetic for columns, with rows and columns swapped.
                    val existingV = (0 until size).count { board[it][c] == v }
                    val needV = half - existingV
                    for (start in 0..size - 4) {
                        if ((start until start + 4).any { board[it][c] == opp }) continue
                        val vInStretch = (start until start + 4).count { board[it][c] == v }
                        val blanksOutside = (0 until size).count { r ->
                            r !in start until start + 4 && board[r][c] == "_"
                        }
                        val extraNeeded = maxOf(0, needV - blanksOutside)
                        if (vInStretch + extraNeeded >= 3) {
                            val forcingCells = mutableListOf<HintCell>()
                            if (board[start][c] == "_") forcingCells.add(HintCell(start, c, v))
                            if (board[start + 3][c] == "_") forcingCells.add(HintCell(start + 3, c, v))
                            if (forcingCells.isNotEmpty()) {
                                val forcingSet = forcingCells.map { it.row }.toSet()
                                val ctx = (start until start + 4).filter { it !in forcingSet }
                                    .map { HintCell(it, c, board[it][c]) }
                                return HintResult(forcingCells, "packed_stretch", contextCells = ctx)
                            }
                        }
                    }
                }
            }

            // Rule 8: Possibility Elimination
            for (r in 0 until size) {
                val row = board[r]
                // Full rows are skipped because they have no blank to force.
                if (!row.contains("_")) continue
                val candidates = mutableListOf<List<String>>()
                // A candidate line survives only if it matches every filled cell and respects
                // every link in the row.
                for (perm in permRows) {
                    var ok = true
                    for (c in perm.indices) {
                        if (row[c] != "_" && row[c] != perm[c]) { ok = false; break }
                    }
                    if (!ok) continue
                    for (c in 0 until n) {
                        if (hEdges[r][c] == "=" && perm[c] != perm[c + 1]) { ok = false; break }
                        // "x" requires differing neighbours. Link symbols other than "=" and "x"
                        // are not checked here.
                        if (hEdges[r][c] == "x" && perm[c] == perm[c + 1]) { ok = false; break }
                    }
                    if (ok) candidates.add(perm)
                }
                // A blank is forced when all surviving candidates agree on it. With no candidates
                // the set is empty, so nothing is forced. All forced blanks of the first
                // productive row are returned together.
                val forcingCells = (0 until size).filter { board[r][it] == "_" }.mapNotNull { c ->
                    val possible = candidates.map { it[c] }.toSet()
                    if (possible.size == 1) HintCell(r, c, possible.first()) else null
                }
                if (forcingCells.isNotEmpty())
                    return HintResult(forcingCells, "possibility_elimination", "row", r)
            }
            for (c in 0 until size) {
                // The column is copied into an array so the same candidate lines can be matched
                // against it.
                val col = Array(size) { r -> board[r][c] }
                if (!col.contains("_")) continue
                val candidates = mutableListOf<List<String>>()
                for (perm in permRows) {
                    var ok = true
                    for (r in perm.indices) {
                        if (col[r] != "_" && col[r] != perm[r]) { ok = false; break }
                    }
                    if (!ok) continue
                    for (r in 0 until n) {
                        if (vEdges[r][c] == "=" && perm[r] != perm[r + 1]) { ok = false; break }
                        if (vEdges[r][c] == "x" && perm[r] == perm[r + 1]) { ok = false; break }
                    }
                    if (ok) candidates.add(perm)
                }
                val forcingCells = (0 until size).filter { board[it][c] == "_" }.mapNotNull { r ->
                    val possible = candidates.map { it[r] }.toSet()
                    if (possible.size == 1) HintCell(r, c, possible.first()) else null
                }
                if (forcingCells.isNotEmpty())
                    return HintResult(forcingCells, "possibility_elimination", "col", c)
            }

            // null means none of the rules found a deduction on this board.
            return null
        }

        // Runs check on a fresh solver and reports every cell it filled in.
        fun findScarcityHint(
            board: Array<Array<String>>,
            hEdges: Array<Array<String>>,
            vEdges: Array<Array<String>>,
            size: Int,
            check: (Solver) -> Boolean
        ): HintResult? {
            // The check runs on this solver's board, and its result is read back from solver.board
            // after the call.
            val solver = Solver(board, hEdges, vEdges)
            val solverBoard = solver.board
            // The snapshot is taken before check, so cells that check fills show up as differences
            // between the two.
            val boardBefore = solverBoard.map { it.copyOf() }.toTypedArray()
            // Only a true result is reported. When check returns false, the method returns null
            // and ignores whatever the solver did.
            if (check(solver)) {
                val forcingCells = mutableListOf<HintCell>()
                for (r in 0 until size) {
                    for (c in 0 until size) {
                        // Only cells that were blank in the snapshot are reported, so the hint
                        // never rewrites a given value.
                        if (boardBefore[r][c] == "_" && solverBoard[r][c] != "_") {
                            forcingCells.add(HintCell(r, c, solverBoard[r][c]))
                        }
                    }
                }
                // A true check that filled nothing still returns null, which lets findHint move on
                // to Rule 6.
                if (forcingCells.isNotEmpty()) {
                    return HintResult(forcingCells, "equal_pair_scarcity")
                }
            }
            return null
        }
    }
}

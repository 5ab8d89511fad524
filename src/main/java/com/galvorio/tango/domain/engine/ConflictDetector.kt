package com.galvorio.tango.domain.engine

class ConflictDetector {

    /**
     * Keys of every filled cell that breaks a rule: three equal values side by side, more than
     * half of a row or column holding one value, a "=" edge between different values or an "x"
     * edge between equal ones, and two identical completely filled rows or columns.
     */
    fun findConflicts(
        board: Array<Array<String>>,
        hEdges: Array<Array<String>>,
        vEdges: Array<Array<String>>
    ): Set<String> {
        val size = board.size
        val keys = mutableSetOf<String>()
        fun value(cell: Pair<Int, Int>) = board[cell.first][cell.second]
        fun mark(cells: List<Pair<Int, Int>>) = cells.forEach { keys += toKey(it.first, it.second) }
        val rows = (0 until size).map { r -> (0 until size).map { c -> r to c } }
        val cols = (0 until size).map { c -> (0 until size).map { r -> r to c } }

        for (line in rows + cols) {
            line.windowed(3).filter { w -> value(w[0]) != "_" && w.all { value(it) == value(w[0]) } }.forEach(::mark)
            for (v in listOf("0", "1")) {
                val cells = line.filter { value(it) == v }
                if (cells.size > size / 2) mark(cells)
            }
        }
        fun checkEdge(edge: String, a: Pair<Int, Int>, b: Pair<Int, Int>) {
            if (value(a) == "_" || value(b) == "_") return
            if ((edge == "=" && value(a) != value(b)) || (edge == "x" && value(a) == value(b))) mark(listOf(a, b))
        }
        for (r in 0 until size) for (c in 0 until size - 1) checkEdge(hEdges[r][c], r to c, r to c + 1)
        for (r in 0 until size - 1) for (c in 0 until size) checkEdge(vEdges[r][c], r to c, r + 1 to c)
        for (lines in listOf(rows, cols)) {
            lines.filter { line -> line.none { value(it) == "_" } }
                .groupBy { line -> line.map(::value) }
                .values.filter { it.size > 1 }
                .forEach { it.forEach(::mark) }
        }
        return keys
    }

    companion object {
        /**
         * Builds the "row,col" string used as a cell key, so (1,2) gives "1,2"; the comma keeps
         * (1,12) and (11,2) apart.
         */
        fun toKey(row: Int, col: Int): String = "$row,$col"
    }
}

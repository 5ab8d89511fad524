/*
 * Holds board, edge and solution string grids; equals compares these arrays by reference.
 */
package app.difficulty

data class Puzzle(
    val board: Array<Array<String>>,
    val hEdges: Array<Array<String>>,
    val vEdges: Array<Array<String>>,
    val solution: Array<Array<String>>,
    val puzzleNumber: Int,
    val id: String,
)

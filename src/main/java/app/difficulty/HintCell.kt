package app.difficulty

/**
 * A cell at row, col with the text value to show there.
 */
data class HintCell(val row: Int, val col: Int, val value: String)

package app.difficulty

/**
 * A cell at row r, column c with the text value to show there.
 */
data class HintCell(val r: Int, val c: Int, val value: String)

/*
 * Pairs a key with its count and score; equality compares all three fields.
 */
package app.difficulty

data class DiffBreakdown(
    val key: String,
    val count: Int,
    val score: Int,
)

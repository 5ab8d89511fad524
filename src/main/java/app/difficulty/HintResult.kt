package app.difficulty

/**
 * contextIdx of -1 together with a null contextDir means no context was attached.
 */
data class HintResult(
    val cells: List<HintCell>,
    val ruleKey: String,
    val contextDir: String? = null,
    val contextIdx: Int = -1,
    val contextCells: List<HintCell> = emptyList(),
)

package app.difficulty

/**
 * ctxIdx of -1 together with a null ctxDir means no context was attached.
 */
data class HintResult(
    val cells: List<HintCell>,
    val ruleKey: String,
    val ctxDir: String? = null,
    val ctxIdx: Int = -1,
    val contextCells: List<HintCell> = emptyList(),
)

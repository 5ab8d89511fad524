/*
 * Holds one immutable snapshot of the game screen: the chosen size and level, home loading and
 * error, and the puzzle with the player's board and undo history. It also carries the win, hint,
 * difficulty and conflict flags, the hint counts, the solve time and the display settings. Changes
 * are made by copying it with new values.
 */
package gamestate

import app.difficulty.DifficultyResult
import app.difficulty.HintResult
import app.difficulty.Level
import app.difficulty.Puzzle

data class GameUiState(
    val screen: Screen,
    val selectedSize: Int,
    val selectedLevel: Level,
    val homeLoading: Boolean,
    val homeError: String?,
    val puzzle: Puzzle?,
    val board: Array<Array<String>>?,
    val history: List<Array<Array<String>>>,
    val won: Boolean,
    val showCelebration: Boolean,
    val showSolution: Boolean,
    val hint: HintResult?,
    val hintNone: Boolean,
    val showDetailedHint: Boolean,
    val difficulty: DifficultyResult?,
    val showDiffBreakdown: Boolean,
    val conflicts: Set<CellKey>,
    val hintKeys: Set<CellKey>,
    val contextKeys: Set<CellKey>,
    val hintsUsed: Int,
    val hintsRemaining: Int,
    val showHintReplenished: Boolean,
    val solveTimeSeconds: Long,
    val showHowTo: Boolean,
    val isDark: Boolean,
    val debugBaseUrl: String,
)

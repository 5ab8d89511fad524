/*
 * Handles a tap on a board cell, given row and column as numbers, by working out the cell's next
 * value and building a new board. It then checks for a win and publishes the result to the view
 * model's state. The tap is ignored when there is no puzzle or board, when the game is won or the
 * solution is shown, or when the puzzle fixes that cell. Before the change, the board is copied
 * and appended to history.
 */
package app.game.ui

import com.galvorio.tango.presentation.viewmodel.GameViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/**
 * Bound reference handling a tap on cell (row, column).
 * Variant 0 cycles "_" -> "0" -> "1" -> "_"; other variants toggle between "1" and "_".
 */
class CellInputHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(a0: Any?, a1: Any?) = when (variant) {
        0 -> (receiver as GameViewModel).run {
            val r = (a0 as Number).toInt()
            val c = (a1 as Number).toInt()
            val current = uiState.value
            val puzzle  = current.puzzle ?: return@run Unit
            val board   = current.board  ?: return@run Unit
            if (current.won || current.showSolution) return@run Unit
            // Cells that are not "_" in the puzzle are givens and cannot be changed.
            if (puzzle.board[r][c] != "_") return@run Unit

            val question = "_" 

            val giveAt   = board[r][c]
            // For example, a tap on "0" yields "1", and a tap on "1" yields "_"; any value other
            // than "_" or "0" also maps to "_".
            val newValue = when (giveAt) {
                "_"   -> "0"
                "0"   -> "1"
                else  -> question
            }

            val history = board.map { row -> row.copyOf() }.toTypedArray()

            // Only the tapped cell differs; every other row is copied, so the new board shares no
            // arrays with the old one.
            val newBoard = board.mapIndexed { ri, row ->
                if (ri == r) row.mapIndexed { ci, cell -> if (ci == c) newValue else cell }
                    .toTypedArray()
                else row.copyOf()
            }.toTypedArray()

            val isWin = GameViewModel.isSolved(newBoard, puzzle)
            if (isWin) { onSolved(); timerJob?.cancel(); timerJob = null }

            // Any edit clears the hint and context state; solveTimeSeconds is set only on the
            // winning move.
            uiState.update { state ->
                state.copy(
                    board = newBoard,
                    history = state.history + history,
                    won = isWin,
                    showCelebration = isWin,
                    hint = null,
                    hintNone = false,
                    showDetailedHint = false,
                    contextKeys = emptySet(),
                    solveTimeSeconds = if (isWin) this.elapsedSeconds() else state.solveTimeSeconds,
                )
            }
            // pendingStats is nulled after recording, so stats from one game are not recorded
            // twice.
            if (isWin) {
                pendingStats?.let { statsStore.record(it) }
                pendingStats = null
            }
            // The third argument is 330 only when the cell has just become "0"; otherwise it is 0.
            updateConflicts(newBoard, puzzle, if (newValue == "0") 330L else 0L)

            Unit
        }

        else -> (receiver as GameViewModel).run {
            val sr = (a0 as Number).toInt()
            val sc = (a1 as Number).toInt()
            val current = uiState.value
            val puzzle  = current.puzzle ?: return@run Unit
            val board   = current.board  ?: return@run Unit
            if (current.won || current.showSolution) return@run Unit
            if (puzzle.board[sr][sc] != "_") return@run Unit

            val question = "_" 

            val giveAt   = board[sr][sc]
            // Only "1" clears the cell; "_" and "0" both become "1".
            val newValue = when (giveAt) {
                "1"   -> question
                else  -> "1"
            }

            val history = board.map { row -> row.copyOf() }.toTypedArray()

            val newBoard = board.mapIndexed { r, row ->
                if (r == sr) row.mapIndexed { c, cell -> if (c == sc) newValue else cell }
                    .toTypedArray()
                else row.copyOf()
            }.toTypedArray()

            val isWin = GameViewModel.isSolved(newBoard, puzzle)
            if (isWin) { onSolved(); timerJob?.cancel(); timerJob = null }

            uiState.update { state ->
                state.copy(
                    board = newBoard,
                    history = state.history + history,
                    won = isWin,
                    showCelebration = isWin,
                    hint = null,
                    hintNone = false,
                    showDetailedHint = false,
                    contextKeys = emptySet(),
                    solveTimeSeconds = if (isWin) this.elapsedSeconds() else state.solveTimeSeconds,
                )
            }
            if (isWin) {
                pendingStats?.let { statsStore.record(it) }
                pendingStats = null
            }
            // This branch always passes 0 as the third argument.
            updateConflicts(newBoard, puzzle, 0L)

            Unit
        }
    }
}

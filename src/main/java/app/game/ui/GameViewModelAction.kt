/*
 * Turns a selector index into a no-argument action on a GameViewModel held as the receiver. The
 * simpler cases call a single view model method. The others edit game state directly: they read
 * stateFlow.value, build a copy, and retry compareAndSet until no concurrent write has replaced
 * the value in between. Cases that store a board first copy it row by row, so the new board shares
 * no row arrays with the puzzle or the history. Cases that stop or restart play cancel pendingJob
 * before the state write, and undo and hint application schedule a board check after it.
 */
package app.game.ui

import S0.EventParam
import S0.UnitResult
import T0.EmptyItemList
import T0.EmptyItemSet
import T0.lastItem
import T0.mapFromPairs
import T0.plusItem
import T0.withoutLast
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import h1.Callback
import kotlin.jvm.internal.q_2
import r1.Clock
import r1.Timestamp

/**
 * The first six parameters go unchanged to q_2. Only caseIndex decides what invoke does.
 */
class GameViewModelAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : q_2(arity, receiver, owner, name, signature, flags), Callback<Any> {

    /**
     * Every branch returns UnitResult. Several indices share one method: 0 to 3 call clearHint, 4
     * and 11 call requestHint, 10, 13 and 15 call startNextPuzzle, 12 and 14 call dismissDialog,
     * and 19 and every index outside 0 to 20 call closeGame.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            (receiver as GameViewModel).clearHint()
            UnitResult
        }

        1 -> {
            (receiver as GameViewModel).clearHint()
            UnitResult
        }

        2 -> {
            (receiver as GameViewModel).clearHint()
            UnitResult
        }

        3 -> {
            (receiver as GameViewModel).clearHint()
            UnitResult
        }

        4 -> {
            (receiver as GameViewModel).requestHint()
            UnitResult
        }

        5 -> {
            val vm = receiver as GameViewModel
            // Retry until the compare-and-set state update succeeds
            do {
                val current = vm.stateFlow.value
                // The flip is computed from the value just read, so a retry after a lost race
                // still inverts whatever value is current at that moment.
                val updated = current.copy(showDiffBreakdown = !current.showDiffBreakdown)
            } while (!vm.stateFlow.compareAndSet(current, updated))
            UnitResult
        }

        6 -> {
            val vm = receiver as GameViewModel
            val currentState = vm.stateFlow.value
            val puzzle = currentState.puzzle
            if (puzzle != null) {
                // Each row is copied so that the revealed board never shares arrays with
                // puzzle.solution, and later edits to the board leave the stored solution
                // untouched.
                val solutionCopy = Array(puzzle.solution.size) { puzzle.solution[it].copyOf() }
                
                val stats = vm.session
                if (stats != null) {
                    stats.solutionRevealed = true
                    // The event is logged only when a session exists. duration_ms is wall-clock
                    // time since startTimeMillis: a session started at 1000 and revealed at 61000
                    // reports 60000.
                    vm.analytics.logEvent("solution_revealed", mapFromPairs(
                        EventParam("theme", stats.theme),
                        EventParam("size", stats.size),
                        EventParam("level", stats.level),
                        EventParam("puzzle_id", stats.puzzleId),
                        EventParam("duration_ms", System.currentTimeMillis() - stats.startTimeMillis),
                        EventParam("hints_used", stats.hintsUsed)
                    ))
                }

                // Stop timer when solution is revealed
                vm.pendingJob?.cancel(null)
                vm.timerJob?.cancel(null)
                // The field is cleared after cancelling, so later reads see no job rather than a
                // cancelled one.
                vm.timerJob = null
                
                do {
                    val current = vm.stateFlow.value
                    // Revealing empties the undo history and every hint and conflict set, and
                    // keeps isWon false, so showing the solution is not recorded as a win.
                    // showDiffBreakdown is left unchanged.
                    val updated = current.copy(
                        board = solutionCopy,
                        history = EmptyItemList,
                        isWon = false,
                        showSolution = true,
                        hint = null,
                        isHintToggleActive = false,
                        showDetailedHint = false,
                        conflictIndices = EmptyItemSet,
                        locallyImpossibleIndices = EmptyItemSet,
                        hintCells = EmptyItemSet
                    )
                } while (!vm.stateFlow.compareAndSet(current, updated))
            }
            UnitResult
        }

        7 -> {
            val vm = receiver as GameViewModel
            val currentState = vm.stateFlow.value
            val puzzle = currentState.puzzle
            if (puzzle != null) {
                // Reset restores the puzzle's starting board, copied row by row so that later
                // moves never write into puzzle.board.
                val initialCopy = Array(puzzle.board.size) { puzzle.board[it].copyOf() }
                
                val stats = vm.session
                if (stats != null) {
                    vm.analytics.logEvent("reset_used", mapFromPairs(
                        EventParam("theme", stats.theme),
                        EventParam("size", stats.size),
                        EventParam("level", stats.level),
                        EventParam("puzzle_id", stats.puzzleId),
                        EventParam("hints_used_before_reset", stats.hintsUsed)
                    ))
                }
                
                vm.pendingJob?.cancel(null)

                // If the puzzle was already won, the finished time is saved in previousSolveTime
                // and timerStart moves to now before startTimer runs. Otherwise startTimer runs
                // with the existing timerStart.
                if (currentState.isWon) {
                    vm.previousSolveTime = currentState.solveTimeSeconds
                    vm.timerStart = Timestamp(Clock.now())
                }
                vm.startTimer()
                
                do {
                    val current = vm.stateFlow.value
                    // Unlike reveal, reset also clears showSolution and showDiffBreakdown.
                    val updated = current.copy(
                        board = initialCopy,
                        history = EmptyItemList,
                        isWon = false,
                        showSolution = false,
                        hint = null,
                        isHintToggleActive = false,
                        showDetailedHint = false,
                        showDiffBreakdown = false,
                        conflictIndices = EmptyItemSet,
                        locallyImpossibleIndices = EmptyItemSet,
                        hintCells = EmptyItemSet
                    )
                } while (!vm.stateFlow.compareAndSet(current, updated))
            }
            UnitResult
        }

        8 -> {
            val vm = receiver as GameViewModel
            val currentState = vm.stateFlow.value
            // With an empty history, undo does nothing at all, not even logging.
            if (currentState.history.isNotEmpty()) {
                val stats = vm.session
                if (stats != null) {
                    vm.analytics.logEvent("undo_used", mapFromPairs(
                        EventParam("theme", stats.theme),
                        EventParam("size", stats.size),
                        EventParam("level", stats.level),
                        EventParam("puzzle_id", stats.puzzleId)
                    ))
                }
                
                // History works as a stack. With history [A, B], the board becomes a copy of B,
                // and the loop below stores history as [A].
                val previousBoard = currentState.history.lastItem()
                    .let { boards -> Array(boards.size) { i -> boards[i].copyOf() } }
                
                // conflictIndices and locallyImpossibleIndices are not cleared here. After this
                // loop, a board check is scheduled on the restored board, but only when a puzzle
                // is loaded.
                do {
                    val current = vm.stateFlow.value
                    val updated = current.copy(
                        board = previousBoard,
                        history = current.history.withoutLast(),
                        isWon = false,
                        hint = null,
                        isHintToggleActive = false,
                        showDetailedHint = false,
                        hintCells = EmptyItemSet
                    )
                } while (!vm.stateFlow.compareAndSet(current, updated))
                (currentState.puzzle)?.let { puzzle ->
                    vm.scheduleBoardCheck(previousBoard, puzzle, 0)
                }
            }
            UnitResult
        }

        9 -> {
            val vm = receiver as GameViewModel
            vm.togglePause()
            UnitResult
        }

        10 -> {
            val vm = receiver as GameViewModel
            vm.startNextPuzzle()
            UnitResult
        }

        11 -> {
            val vm = receiver as GameViewModel
            vm.requestHint()
            UnitResult
        }

        12 -> {
            val vm = receiver as GameViewModel
            vm.dismissDialog()
            UnitResult
        }

        13 -> {
            (receiver as GameViewModel).startNextPuzzle()
            UnitResult
        }

        14 -> {
            (receiver as GameViewModel).dismissDialog()
            UnitResult
        }

        15 -> {
            (receiver as GameViewModel).startNextPuzzle()
            UnitResult
        }

        16 -> {
            val vm = receiver as GameViewModel
            do {
                val current = vm.stateFlow.value
                // The toggle is retried as in case 5, so the flip applies to the latest value of
                // showDetailedHint.
                val updated = current.copy(showDetailedHint = !current.showDetailedHint)
            } while (!vm.stateFlow.compareAndSet(current, updated))
            UnitResult
        }

        17 -> {
            val vm = receiver as GameViewModel
            val state = vm.stateFlow.value
            // Applying a hint needs a hint, a board and a puzzle. If any of them is null, nothing
            // changes.
            val hintToApply = state.hint
            if (hintToApply != null) {
                val currentBoard = state.board
                if (currentBoard != null) {
                    val puzzle = state.puzzle
                    if (puzzle != null) {
                        // boardCopy is the board as it was before the hint. It is pushed onto
                        // history so that undo can restore it.
                        val boardCopy = Array(currentBoard.size) { currentBoard[it].copyOf() }
                        // Each cell takes the value of a hint cell at the same row and column, or
                        // else keeps its current value. For example, a hint cell at (1, 2)
                        // replaces only board[1][2]. If two hint cells share a position, find uses
                        // the first one.
                        val newBoard = Array(currentBoard.size) { row ->
                            Array(currentBoard[row].size) { col ->
                                hintToApply.cells.find { it.row == row && it.column == col }?.value ?: currentBoard[row][col]
                            }
                        }
                        // The solved check happens before the state write, so onSolved and the
                        // timer cancellation both run before elapsedSolveTime is read inside the
                        // loop.
                        val isBoardSolved = GameViewModel.isSolved(newBoard, puzzle)
                        if (isBoardSolved) {
                            vm.onSolved()
                            vm.timerJob?.cancel(null)
                            vm.timerJob = null
                        }
                        do {
                            val current = vm.stateFlow.value
                            val newHistory = current.history.plusItem(boardCopy)
                            // A solving move records elapsedSolveTime. Otherwise the existing
                            // solveTimeSeconds carries over.
                            val solveTime = if (isBoardSolved) vm.elapsedSolveTime() else current.solveTimeSeconds
                            val updated = current.copy(
                                board = newBoard,
                                history = newHistory,
                                isWon = isBoardSolved,
                                isComplete = isBoardSolved,
                                hint = null,
                                isHintToggleActive = false,
                                showDetailedHint = false,
                                hintCells = EmptyItemSet,
                                solveTimeSeconds = solveTime
                            )
                        } while (!vm.stateFlow.compareAndSet(current, updated))
                        if (isBoardSolved) {
                            // The completion event is logged after the state write. The session is
                            // then set to null, so later calls find no session to log.
                            vm.session?.let { stats ->
                                vm.analytics.logPuzzleCompleted(stats)
                            }
                            vm.session = null
                        }
                        // The board check is scheduled whether or not the hint solved the puzzle.
                        // In this class, every call passes 0 as the third argument.
                        vm.scheduleBoardCheck(newBoard, puzzle, 0)
                    }
                }
            }
            UnitResult
        }

        18 -> {
            (receiver as GameViewModel).shareResult()
            UnitResult
        }

        19 -> {
            (receiver as GameViewModel).closeGame()
            UnitResult
        }

        20 -> {
            val vm = receiver as GameViewModel
            do {
                val current = vm.stateFlow.value
                // Only the penalty flag is cleared; every other field is copied unchanged.
                val updated = current.copy(isPenaltyActive = false)
            } while (!vm.stateFlow.compareAndSet(current, updated))
            UnitResult
        }

        else -> {
            (receiver as GameViewModel).closeGame()
            UnitResult
        }
    }
}

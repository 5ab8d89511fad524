/*
 * Drives the puzzle screen. A single MutableStateFlow holds the whole UI state, and every event
 * replaces it with a copy. A puzzle is fetched through the use cases, and startPuzzle then resets
 * the board, the timer and the analytics session; board events do nothing until both a puzzle and
 * a board exist. Each move pushes a snapshot onto history for undo, rechecks conflicts in a
 * coroutine that a newer check cancels, and stops the timer on a win. Hints are capped at three,
 * refilled by a separate loop, and analytics events are logged from the session kept alongside the
 * state.
 */
package com.galvorio.tango.presentation.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.difficulty.DifficultyLevels
import app.difficulty.Level
import app.difficulty.Puzzle
import com.galvorio.tango.domain.engine.ConflictDetector
import com.galvorio.tango.domain.engine.HintEngine
import com.galvorio.tango.domain.usecase.FetchPuzzleResult
import com.galvorio.tango.domain.usecase.FetchPuzzleUseCase
import com.galvorio.tango.domain.usecase.FindHintUseCase
import com.galvorio.tango.domain.usecase.GetConflictsUseCase
import com.galvorio.tango.network.PuzzleRepository
import com.galvorio.tango.network.TelemetryRepository
import gamestate.GameUiState
import gamestate.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.components.delayedAction

/**
 * Each hint rule's label and short description, by rule key.
 */
class LabelCatalog(val labels: Map<String, Pair<String, String>>)

class GameViewModel(
    private val fetchPuzzle: FetchPuzzleUseCase,
    private val findHint: FindHintUseCase,
    private val getConflicts: GetConflictsUseCase,
    private val puzzleRepository: PuzzleRepository,
    telemetry: TelemetryRepository,
) : ViewModel() {

    /**
     * hintsRemaining starts at 3, the cap that replenishHints refills to. startPuzzle leaves it
     * alone, so the remaining count carries over from one puzzle to the next.
     */
    val uiState = MutableStateFlow(
        GameUiState(
            screen = Screen.Home,
            selectedSize = 6,
            selectedLevel = DifficultyLevels.levels.first(),
            homeLoading = false,
            homeError = null,
            puzzle = null,
            board = null,
            history = emptyList(),
            won = false,
            showCelebration = false,
            showSolution = false,
            hint = null,
            hintNone = false,
            showDetailedHint = false,
            difficulty = null,
            showDiffBreakdown = false,
            conflicts = emptySet(),
            hintKeys = emptySet(),
            contextKeys = emptySet(),
            hintsUsed = 0,
            hintsRemaining = 3,
            showHintReplenished = false,
            solveTimeSeconds = 0,
            showHowTo = false,
            isDark = true,
            debugBaseUrl = "",
        )
    )

    val labelCatalog = LabelCatalog(HintEngine().rules)

    private val analytics = Analytics(telemetry, viewModelScope)

    // Stats of the puzzle in play; cleared once its completion is logged.
    private var session: SessionStats? = null

    /**
     * The once-a-second tick; it is null or cancelled whenever no puzzle is being timed.
     */
    private var timerJob: Job? = null

    // The delayed conflict check.
    private var pendingJob: Job? = null

    /**
     * The elapsedRealtime value at which timing began; elapsedSeconds measures from here.
     */
    private var timerStart = 0L

    /**
     * The hint refill loop; replenishHints runs at most one at a time.
     */
    private var replenishJob: Job? = null

    // ── Home ────────────────────────────────────────────────────────────────────

    fun onSizeSelected(size: Int) = uiState.update { it.copy(selectedSize = size) }

    fun onLevelSelected(level: Level) = uiState.update { it.copy(selectedLevel = level) }

    fun onToggleTheme() = uiState.update { it.copy(isDark = !it.isDark) }

    /**
     * The repository reads baseUrl on every fetch, so a change takes effect with the next puzzle
     * load.
     */
    fun onDebugBaseUrlChanged(url: String) {
        puzzleRepository.baseUrl = url
        uiState.update { it.copy(debugBaseUrl = url) }
    }

    fun onNewPuzzle() = loadPuzzle { fetchPuzzle(it.selectedSize, it.selectedLevel.key) }

    // "Next Game" after a win.
    fun onHome() = onNewPuzzle()

    fun onPlayRandom() = onNewPuzzle()

    /**
     * Used for the id carried in a shared link; loadPuzzle treats it exactly like a random fetch.
     */
    fun onOpenSharedPuzzle(id: String) = loadPuzzle { fetchPuzzle.fetchById(id) }

    fun onChangeLevel() = uiState.update { it.copy(screen = Screen.Home) }

    fun onGoHome() = onChangeLevel()

    /**
     * fetch receives the state as it stands when the coroutine runs, so onNewPuzzle reads the size
     * and level selected at that moment. Any exception, including a BackendException from the
     * repository, returns to Home and shows its message, or e.toString() when there is no message.
     */
    private fun loadPuzzle(fetch: suspend (GameUiState) -> FetchPuzzleResult) {
        uiState.update { it.copy(homeLoading = true, homeError = null) }
        viewModelScope.launch {
            try {
                startPuzzle(fetch(uiState.value))
            } catch (e: Exception) {
                uiState.update {
                    it.copy(screen = Screen.Home, homeLoading = false, homeError = e.message ?: e.toString())
                }
            }
        }
    }

    private fun startPuzzle(result: FetchPuzzleResult) {
        val puzzle = result.puzzle
        // The level key reported with the puzzle takes priority; a key missing from
        // DifficultyLevels keeps the current selection.
        val level = DifficultyLevels.levels.find { it.key == result.level } ?: uiState.value.selectedLevel
        // A conflict check still pending for the previous board would otherwise write its result
        // over the new puzzle.
        pendingJob?.cancel()
        uiState.update {
            // The board is a row-by-row copy of the givens. Moves therefore never change
            // puzzle.board, which setCell uses to tell fixed cells from open ones.
            it.copy(
                screen = Screen.Tango,
                homeLoading = false,
                homeError = null,
                selectedSize = result.size,
                selectedLevel = level,
                puzzle = puzzle,
                board = puzzle.board.map { row -> row.copyOf() }.toTypedArray(),
                history = emptyList(),
                won = false,
                showCelebration = false,
                showSolution = false,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                difficulty = result.difficulty,
                showDiffBreakdown = false,
                conflicts = emptySet(),
                hintKeys = emptySet(),
                contextKeys = emptySet(),
                hintsUsed = 0,
                solveTimeSeconds = 0,
            )
        }
        // The theme is recorded as it is at the start; toggling it later does not change the
        // session's attributes.
        val theme = if (uiState.value.isDark) "dark" else "light"
        session = SessionStats(theme, result.size, level.key, puzzle.id, System.currentTimeMillis())
        // Timing restarts from zero for every new puzzle, and startTimer replaces any tick that is
        // still running.
        timerStart = SystemClock.elapsedRealtime()
        startTimer()
    }

    // ── Timer ───────────────────────────────────────────────────────────────────

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (true) {
                delay(1000L)
                // Each tick recomputes the value from timerStart instead of adding one, so late
                // ticks never make the count drift.
                uiState.update { it.copy(solveTimeSeconds = elapsedSeconds()) }
            }
        }
    }

    /**
     * Whole seconds, rounded down: 2999 ms after timerStart gives 2.
     */
    private fun elapsedSeconds(): Long = (SystemClock.elapsedRealtime() - timerStart) / 1000L

    // ── Board ───────────────────────────────────────────────────────────────────

    // A tap cycles "_" -> "0" -> "1" -> "_".
    fun onCellClick(r: Int, c: Int) = setCell(r, c) {
        when (it) {
            "_" -> "0"
            "0" -> "1"
            else -> "_"
        }
    }

    // A long press toggles between "1" and "_".
    fun onCellLongPress(r: Int, c: Int) = setCell(r, c) { if (it == "1") "_" else "1" }

    /**
     * A move applies only when a puzzle and board exist, the game is neither won nor showing the
     * solution, and the puzzle's cell is "_".
     */
    private fun setCell(r: Int, c: Int, next: (String) -> String) {
        val current = uiState.value
        val puzzle = current.puzzle ?: return
        val board = current.board ?: return
        if (current.won || current.showSolution) return
        // Cells filled in the puzzle itself are givens and never change. r and c must lie inside
        // the board.
        if (puzzle.board[r][c] != "_") return

        val newValue = next(board[r][c])
        val snapshot = board.map { row -> row.copyOf() }.toTypedArray()
        // Every row is copied, not only the changed one, so the new state shares no row array with
        // the previous board or with the history.
        val newBoard = board.mapIndexed { ri, row ->
            if (ri == r) row.mapIndexed { ci, cell -> if (ci == c) newValue else cell }.toTypedArray()
            else row.copyOf()
        }.toTypedArray()

        val isWin = isSolved(newBoard, puzzle)
        // On a win the timer stops here, and solveTimeSeconds is set once below from the same
        // clock.
        if (isWin) { timerJob?.cancel(); timerJob = null }

        uiState.update { state ->
            state.copy(
                board = newBoard,
                history = state.history + listOf(snapshot),
                won = isWin,
                showCelebration = isWin,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                contextKeys = emptySet(),
                solveTimeSeconds = if (isWin) elapsedSeconds() else state.solveTimeSeconds,
            )
        }
        if (isWin) completeSession()
        // A 330 ms delay is passed only when the cell becomes "0"; every other outcome passes 0.
        updateConflicts(newBoard, puzzle, if (newValue == "0") 330L else 0L)
    }

    // Completion is logged once and the session is cleared, so a second solve cannot log the
    // same session again.
    private fun completeSession() {
        session?.let { analytics.logPuzzleCompleted(it) }
        session = null
    }

    /**
     * Each call cancels the previous check, so only the newest board's conflicts reach the state.
     * For example, a tap turns a cell to "0" and schedules a check in 330 ms. A second tap within
     * that time makes the cell "1" and replaces the pending check with an immediate one, so the
     * "0" board is never checked.
     */
    private fun updateConflicts(board: Array<Array<String>>, puzzle: Puzzle, delayMs: Long) {
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            delay(delayMs)
            uiState.update { it.copy(conflicts = getConflicts(board, puzzle.hEdges, puzzle.vEdges)) }
        }
    }

    /**
     * The session is kept, so if the puzzle is later reset and solved, its completion event
     * reports solution_revealed as true.
     */
    fun onSolve() {
        val puzzle = uiState.value.puzzle ?: return
        val solutionCopy = puzzle.solution.map { it.copyOf() }.toTypedArray()
        session?.let { stats ->
            stats.solutionRevealed = true
            analytics.logEvent(
                "solution_revealed",
                stats.attrs() + mapOf(
                    "duration_ms" to System.currentTimeMillis() - stats.startTimeMillis,
                    "hints_used" to stats.hintsUsed,
                ),
            )
        }
        // Stop the conflict check and the timer when the solution is revealed.
        pendingJob?.cancel()
        timerJob?.cancel()
        timerJob = null
        // History is emptied with the revealed board, so undo cannot step back into a
        // hidden-solution position. won stays false, so a reveal never counts as a win.
        uiState.update {
            it.copy(
                board = solutionCopy,
                history = emptyList(),
                won = false,
                showSolution = true,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                conflicts = emptySet(),
                hintKeys = emptySet(),
                contextKeys = emptySet(),
            )
        }
    }

    /**
     * reset_used is logged only while a session exists. After a win the session is already
     * cleared, so a reset followed by a second solve logs nothing.
     */
    fun onReset() {
        val current = uiState.value
        val puzzle = current.puzzle ?: return
        val initialCopy = puzzle.board.map { it.copyOf() }.toTypedArray()
        session?.let { stats ->
            analytics.logEvent("reset_used", stats.attrs() + ("hints_used_before_reset" to stats.hintsUsed))
        }
        pendingJob?.cancel()
        // After a win the clock restarts from now, so the new run is timed from zero. The timer
        // restarts on every reset, whether or not the puzzle was won.
        if (current.won) timerStart = SystemClock.elapsedRealtime()
        // When the puzzle was not won, timerStart is kept and the clock counts on from the
        // puzzle's first start: a reset at 95 s shows 96 at the next tick. solveTimeSeconds is not
        // cleared, so the old value stays on screen until that tick.
        startTimer()
        uiState.update {
            it.copy(
                board = initialCopy,
                history = emptyList(),
                won = false,
                showSolution = false,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                showDiffBreakdown = false,
                conflicts = emptySet(),
                hintKeys = emptySet(),
                contextKeys = emptySet(),
            )
        }
    }

    // Undo with empty history does nothing.
    fun onUndo() {
        val current = uiState.value
        if (current.history.isEmpty()) return
        // undo_used is logged only while a session exists, so undos after a win are not counted.
        session?.let { analytics.logEvent("undo_used", it.attrs()) }
        // The restored board is copied so the state never shares rows with the stored snapshot.
        val previousBoard = current.history.last().map { it.copyOf() }.toTypedArray()
        uiState.update {
            it.copy(
                board = previousBoard,
                history = it.history.dropLast(1),
                won = false,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                contextKeys = emptySet(),
            )
        }
        // Conflicts for the restored board are checked at once, which cancels any check still
        // pending for the undone move.
        current.puzzle?.let { updateConflicts(previousBoard, it, 0L) }
    }

    // ── Hints ───────────────────────────────────────────────────────────────────

    fun onHintRequest() {
        val state = uiState.value
        val puzzle = state.puzzle ?: return
        val board = state.board ?: return
        // A request while the game is won, while the solution is showing or when no hints are left
        // does nothing and spends no hint.
        if (state.won || state.showSolution || state.hintsRemaining <= 0) return
        val hint = findHint(board, puzzle.hEdges, puzzle.vEdges)
        // When the engine finds nothing, hintNone is raised and no hint is spent.
        if (hint == null) {
            uiState.update { it.copy(hintNone = true) }
            return
        }
        // Two counters go up: the session's for analytics and the state's for the UI.
        session?.let { it.hintsUsed++ }
        uiState.update {
            it.copy(
                hint = hint,
                hintNone = false,
                showDetailedHint = false,
                hintKeys = hint.cells.map { cell -> ConflictDetector.toKey(cell.row, cell.col) }.toSet(),
                contextKeys = hint.contextCells.map { cell -> ConflictDetector.toKey(cell.row, cell.col) }.toSet(),
                hintsRemaining = it.hintsRemaining - 1,
                hintsUsed = it.hintsUsed + 1,
            )
        }
        // Called after each spent hint; if a refill loop is already running, it simply keeps
        // going.
        replenishHints()
    }

    // While fewer than 3 remain, hints come back one at a time.
    private fun replenishHints() {
        // Each pass hands delayedAction a block that adds one hint and raises showHintReplenished.
        // The loop ends once the count is back to 3; for example, it ends after two additions when
        // starting from 1. The count is re-read on every pass, so hints spent while the loop runs
        // are refilled by the same loop.
        if (replenishJob?.isActive == true) return
        replenishJob = viewModelScope.launch {
            while (uiState.value.hintsRemaining < 3) {
                delayedAction(uiState.value.hintsRemaining < 3) {
                    uiState.update { it.copy(hintsRemaining = it.hintsRemaining + 1, showHintReplenished = true) }
                }
            }
        }
    }

    fun onApplyHint() {
        val state = uiState.value
        val hint = state.hint ?: return
        val board = state.board ?: return
        val puzzle = state.puzzle ?: return
        // The pre-hint board is pushed onto history, so a later undo restores exactly this
        // position.
        val boardCopy = board.map { it.copyOf() }.toTypedArray()
        // Cells named in the hint take the hint's value; the rest keep their current value.
        val newBoard = Array(board.size) { row ->
            Array(board[row].size) { col ->
                hint.cells.find { it.row == row && it.col == col }?.value ?: board[row][col]
            }
        }
        // A hint can complete the puzzle, so the same win handling as in setCell follows.
        val isWin = isSolved(newBoard, puzzle)
        if (isWin) { timerJob?.cancel(); timerJob = null }
        uiState.update {
            it.copy(
                board = newBoard,
                history = it.history + listOf(boardCopy),
                won = isWin,
                showCelebration = isWin,
                hint = null,
                hintNone = false,
                showDetailedHint = false,
                contextKeys = emptySet(),
                solveTimeSeconds = if (isWin) elapsedSeconds() else it.solveTimeSeconds,
            )
        }
        if (isWin) completeSession()
        updateConflicts(newBoard, puzzle, 0L)
    }

    fun onToggleHintDetail() = uiState.update { it.copy(showDetailedHint = !it.showDetailedHint) }

    /**
     * Dismissing clears both highlight sets, unlike a move, which clears only the context cells.
     */
    fun onDismissHint() = uiState.update {
        it.copy(hint = null, hintNone = false, showDetailedHint = false, hintKeys = emptySet(), contextKeys = emptySet())
    }

    fun onDismissHintReplenished() = uiState.update { it.copy(showHintReplenished = false) }

    // ── Panels and overlays ─────────────────────────────────────────────────────

    fun onToggleDiffBreakdown() = uiState.update { it.copy(showDiffBreakdown = !it.showDiffBreakdown) }

    fun onToggleHowTo() = uiState.update { it.copy(showHowTo = !it.showHowTo) }

    fun onDismissCelebration() = uiState.update { it.copy(showCelebration = false) }

    /**
     * The event is built from the state rather than the session, so a share is logged even after a
     * win; with no puzzle, the id is sent empty.
     */
    fun onShareClicked() {
        val state = uiState.value
        analytics.logEvent(
            "puzzle_shared",
            mapOf(
                "theme" to if (state.isDark) "dark" else "light",
                "size" to state.selectedSize,
                "level" to state.selectedLevel.key,
                "puzzle_id" to (state.puzzle?.id ?: ""),
            ),
        )
    }

    /**
     * Rows are compared by content, so a board matches only when each row equals the solution row
     * at the same index.
     */
    companion object {
        // Solved when every cell equals the solution.
        fun isSolved(board: Array<Array<String>>, puzzle: Puzzle): Boolean =
            board.indices.all { r -> board[r].contentEquals(puzzle.solution[r]) }
    }
}

/*
 * Drives MainActivity's game screen under Robolectric against TestBackend, mostly on PUZZLE_4,
 * where only (3,1) and (3,3) are open and the solved last row is 1,1,0,0. Each test starts a
 * puzzle from the home screen, acts through taps, long presses and buttons, then asserts on
 * rendered nodes, on GameViewModel's state, or on recorded requests. Main-looper time is moved
 * with advanceClock, while the Compose clock is paused by hand around the win celebration.
 */
package com.galvorio.tango.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.galvorio.tango.MainActivity
import gamestate.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    private val backend = TestBackend()
    private val app = createAndroidComposeRule<MainActivity>()

    /**
     * Koin is the outer rule, so it is started before the activity launches and stopped after the
     * activity closes.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(AppKoinRule(backend)).around(app)

    private fun lastRow() = app.state.board!![3].toList()

    /**
     * Requiring a click action picks the button itself rather than other text nodes with the same
     * label.
     */
    private fun button(label: String) = app.onNode(hasText(label) and hasClickAction(), useUnmergedTree = false)

    // The celebration's confetti asks for frames without end, so its frames are driven by hand.
    private fun win() {
        // Two taps make (3,1) a moon (1) and one tap makes (3,3) a sun (0), giving the solved row
        // 1,1,0,0.
        app.cell(3, 1).performClick()
        app.cell(3, 1).performClick()
        // Auto-advance is turned off before the winning tap. One second of frames then lets the
        // celebration appear.
        app.mainClock.autoAdvance = false
        app.cell(3, 3).performClick()
        app.mainClock.advanceTimeBy(1000)
    }

    private fun dismissCelebration() {
        app.onNodeWithText("✕").performClick()
        // The clock is moved on before auto-advance resumes, so the celebration is gone by then.
        app.mainClock.advanceTimeBy(1000)
        app.mainClock.autoAdvance = true
    }

    @Test
    fun `Start opens the puzzle with the size and level the response names`() {
        // Start asks for the home screen's chosen size, yet the header follows the 4x4 medium
        // puzzle the backend returns.
        app.startPuzzle()
        app.onNodeWithText("4×4 · Medium").assertIsDisplayed()
        app.onNodeWithText("Difficulty ").assertIsDisplayed()
        assertArrayEquals(arrayOf("1", "_", "0", "_"), app.state.board!![3])
    }

    @Test
    fun `a tap cycles sun, moon, empty and a long press toggles the moon`() {
        app.startPuzzle()
        // Trace on row 3: a tap on (3,1) gives 0 and one more sun, and a second tap gives 1. A
        // long press on the empty (3,3) gives 1, making the row 1,1,0,1. A third tap on (3,1)
        // empties it, and a long press on the moon empties (3,3).
        val suns = app.onAllNodesWithText("☀️").fetchSemanticsNodes().size
        app.cell(3, 1).performClick()
        assertEquals(suns + 1, app.onAllNodesWithText("☀️").fetchSemanticsNodes().size)
        app.cell(3, 1).performClick()
        app.cell(3, 3).performTouchInput { longClick() }
        assertEquals(listOf("1", "1", "0", "1"), lastRow())
        app.cell(3, 1).performClick()
        app.cell(3, 3).performTouchInput { longClick() }
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
    }

    @Test
    fun `given cells stay locked`() {
        app.startPuzzle()
        // (0,0) holds a given 0, and neither gesture changes it or records a history entry.
        app.cell(0, 0).performClick()
        app.cell(0, 0).performTouchInput { longClick() }
        assertEquals("0", app.state.board!![0][0])
        assertTrue(app.state.history.isEmpty())
    }

    @Test
    fun `a conflict is marked after the check's delay`() {
        app.startPuzzle()
        // The long press puts 1 at (3,3), making rows 1-3 of column 3 all 1, and keys are
        // "row,col". The test expects this conflict at once. The tap below puts 0 at (3,1), making
        // rows 1-3 of column 1 all 0, and that conflict is marked only after one second of
        // main-looper time.
        app.cell(3, 3).performTouchInput { longClick() }
        assertEquals(setOf("1,3", "2,3", "3,3"), app.state.conflicts)
        app.cell(3, 3).performTouchInput { longClick() }
        assertEquals(emptySet<String>(), app.state.conflicts)
        app.cell(3, 1).performClick()
        assertEquals(emptySet<String>(), app.state.conflicts)
        advanceClock(1)
        assertEquals(setOf("1,1", "2,1", "3,1"), app.state.conflicts)
    }

    @Test
    fun `the timer counts each second until a win, which shows the celebration with time and hints`() {
        app.startPuzzle()
        // Three seconds show 00:00:03, and 62 more make 65 seconds, shown as 1m 5s.
        advanceClock(3)
        app.onNodeWithText("00:00:03").assertIsDisplayed()
        advanceClock(62)
        win()
        app.onNodeWithText("Puzzle Solved!").assertIsDisplayed()
        app.onNodeWithText("Puzzle #7").assertIsDisplayed()
        app.onNodeWithText("1m 5s").assertIsDisplayed()
        app.onNodeWithText("Hints").assertIsDisplayed()
        // Five more seconds after the win leave the time at 65, so the timer has stopped.
        advanceClock(5)
        assertEquals(65L, app.state.solveTimeSeconds)
        assertEquals(0, app.state.hintsUsed)
        app.waitUntil(3000) { backend.telemetry.any { it.contains("\"puzzle_completed\"") } }
    }

    @Test
    fun `undo steps back one move, and does nothing without history`() {
        app.startPuzzle()
        button("Undo").assertIsNotEnabled()
        // Called directly because the disabled button cannot be clicked. With no history it
        // changes nothing.
        app.viewModel.onUndo()
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
        app.cell(3, 1).performClick()
        app.cell(3, 1).performClick()
        // The two taps left 0, then 1, at (3,1), so one undo restores the 0 and the next restores
        // the blank.
        button("Undo").performClick()
        assertEquals(listOf("1", "0", "0", "_"), lastRow())
        button("Undo").performClick()
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
    }

    @Test
    fun `reset restores the starting board`() {
        app.startPuzzle()
        app.cell(3, 1).performClick()
        app.cell(3, 3).performTouchInput { longClick() }
        // Reset also empties the undo history.
        button("Reset").performClick()
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
        assertTrue(app.state.history.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `solve reveals the solution, stops the timer, and the finished game ignores taps`() {
        app.startPuzzle()
        button("Solve").performClick()
        app.onNodeWithText("SOLUTION REVEALED").assertIsDisplayed()
        // The banner's text stands on its dark brush; only a thin amber bar marks the card's start.
        val text = app.onNodeWithText("SOLUTION REVEALED").fetchSemanticsNode().boundsInRoot
        val root = app.activity.window.decorView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        val dp = app.density.density
        // Both samples sit on the text's vertical center. The point 8 dp left of the text must be
        // dark (red below 0x80), and the point 14 dp left must be the bright bar (red above 0xC0).
        val y = text.center.y.toInt()
        assertTrue(Color.red(image.getPixel((text.left - 8 * dp).toInt(), y)) < 0x80)
        assertTrue(Color.red(image.getPixel((text.left - 14 * dp).toInt(), y)) > 0xC0)
        // The revealed board is the solution, yet it does not count as a win, and the timer stays
        // at zero.
        assertEquals(listOf("1", "1", "0", "0"), lastRow())
        advanceClock(3)
        assertEquals(0L, app.state.solveTimeSeconds)
        // A tap and a long press on the finished board change nothing.
        app.cell(3, 1).performClick()
        app.viewModel.onCellLongPress(3, 3)
        assertEquals(listOf("1", "1", "0", "0"), lastRow())
        assertFalse(app.state.won)
    }

    @Test
    fun `a hint is shown, detailed, applied, and when it completes the board it wins`() {
        app.startPuzzle()
        // The first hint points at (3,1) and spends one of three hints, and Apply fills that cell
        // with 1.
        button("Hint").performClick()
        app.onNodeWithText("▸  Balance").assertIsDisplayed()
        assertEquals(setOf("3,1"), app.state.hintKeys)
        assertEquals(2, app.state.hintsRemaining)
        app.onNodeWithText("▸  Balance").performClick()
        app.onNodeWithText("remaining blank must be the other value", substring = true).assertIsDisplayed()
        app.onNodeWithText("Apply").performClick()
        assertEquals(listOf("1", "1", "0", "_"), lastRow())
        // The second hint fills (3,3) with 0 and completes the board. Auto-advance is paused again
        // for the celebration, and both hints count as used.
        button("Hint").performClick()
        app.onNodeWithText("▸  Balance").assertIsDisplayed()
        app.mainClock.autoAdvance = false
        app.onNodeWithText("Apply").performClick()
        app.mainClock.advanceTimeBy(1000)
        assertEquals(listOf("1", "1", "0", "0"), lastRow())
        app.onNodeWithText("Puzzle Solved!").assertIsDisplayed()
        assertEquals(2, app.state.hintsUsed)
    }

    @Test
    fun `a dismissed hint clears its highlights, and the first refill shows the toast`() {
        app.startPuzzle()
        button("Hint").performClick()
        // DISMISS clears the hint and its highlights, but the hint stays spent.
        app.onNodeWithText("DISMISS").performClick()
        app.onNodeWithText("▸  Balance").assertDoesNotExist()
        assertTrue(app.state.hintKeys.isEmpty() && app.state.hint == null)
        // Within three seconds one hint is refilled, taking the count from 2 back to 3, and the
        // toast shows.
        advanceClock(3)
        app.onNodeWithText("Hint added!").assertIsDisplayed()
        app.onNodeWithText("(3/3)").assertIsDisplayed()
    }

    @Test
    fun `no hint found spends nothing`() {
        // On the empty 8x8 puzzle the hint search finds nothing to place, and a failed search
        // spends no hint.
        app.onNodeWithText("8×8").performClick()
        app.startPuzzle()
        button("Hint").performClick()
        app.onNodeWithText("No logical move found", substring = true).assertIsDisplayed()
        assertEquals(3, app.state.hintsRemaining)
    }

    @Test
    fun `the difficulty score opens its breakdown`() {
        app.startPuzzle()
        app.onNodeWithText("Edge Constraint").assertDoesNotExist()
        // "12" is the puzzle's difficulty score. Its breakdown shows the "edges" rule as Edge
        // Constraint, with a total.
        app.onNodeWithText("12").performClick()
        app.onNodeWithText("Edge Constraint").assertIsDisplayed()
        app.onNodeWithText("TOTAL").assertIsDisplayed()
    }

    @Test
    fun `How To opens the rules panel and DISMISS closes it`() {
        app.startPuzzle()
        button("How To").performClick()
        app.onNodeWithText("HOW TO PLAY").assertIsDisplayed()
        app.onNodeWithText("DISMISS").performClick()
        app.onNodeWithText("HOW TO PLAY").assertDoesNotExist()
    }

    @Test
    fun `after a win Next Game loads another puzzle, and Change Level goes home`() {
        app.startPuzzle()
        win()
        dismissCelebration()
        app.onNodeWithText("Next Game").performClick()
        // TestBackend returns the same puzzle again, so the loaded board is the starting one.
        app.waitUntil(5000) { backend.puzzleRequests.size == 2 && !app.state.won }
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
        win()
        dismissCelebration()
        app.onNodeWithText("Change Level").performClick()
        app.onNodeWithText("Start").assertIsDisplayed()
    }

    @Test
    fun `the play button loads a new puzzle`() {
        app.startPuzzle()
        app.cell(3, 1).performClick()
        // Loads a new puzzle mid-game. The earlier move is gone, and the screen stays on the game.
        app.onNodeWithText("▶").performClick()
        app.waitUntil(5000) { backend.puzzleRequests.size == 2 && !app.state.homeLoading }
        assertEquals(listOf("1", "_", "0", "_"), lastRow())
        assertEquals(Screen.Tango, app.state.screen)
    }

    @Test
    fun `the Home button and system back return home`() {
        app.startPuzzle()
        app.onNodeWithContentDescription("Home").performClick()
        app.onNodeWithText("Start").assertIsDisplayed()
        app.startPuzzle()
        // The back press must run on the UI thread. Because the activity is not finishing, the app
        // handled the press by going home.
        app.runOnUiThread { (app.activity as OnBackPressedDispatcherOwner).onBackPressedDispatcher.onBackPressed() }
        app.onNodeWithText("Start").assertIsDisplayed()
        assertFalse(app.activity.isFinishing)
    }

    @Test
    fun `undo, reset, share and solve send their analytics events`() {
        app.startPuzzle()
        app.cell(3, 1).performClick()
        button("Undo").performClick()
        button("Reset").performClick()
        app.viewModel.onShareClicked()
        button("Solve").performClick()
        val names = listOf("undo_used", "reset_used", "puzzle_shared", "solution_revealed")
        // The test waits for four telemetry posts, one per action, and expects each to carry the
        // puzzle id a4.
        app.waitUntil(5000) { backend.telemetry.size == 4 }
        names.forEach { name -> assertTrue(name, backend.telemetry.any { it.contains("\"name\":\"$name\"") }) }
        assertTrue(backend.telemetry.all { it.contains("\"puzzle_id\":\"a4\"") })
    }
}

/*
 * Checks the home screen under Robolectric. Its pickers choose the size and level that Start
 * requests, and the 4x4 size limits the levels. The theme toggle reaches the system bars, and a
 * debug field changes the backend's base URL. A failed load keeps the user on the home screen with
 * a Retry. Requests are read from TestBackend, whose failing switch makes puzzle loads answer 503.
 */
package com.galvorio.tango.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.WindowCompat
import com.galvorio.tango.MainActivity
import gamestate.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val backend = TestBackend()
    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(AppKoinRule(backend)).around(app)

    @Test
    fun `the home screen shows the logo, the pickers and Start`() {
        listOf("TANGO", "Select size", "6×6", "Select level", "Beginner", "Expert", "Start", "⚙ DEBUG: Backend URL")
            .forEach { app.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun `the chosen size and level are what Start asks for`() {
        app.onNodeWithText("8×8").performClick()
        app.onNodeWithText("Expert").performClick()
        app.startPuzzle()
        // Level names are sent in lower case.
        assertEquals("https://service.example/api/puzzle?size=8&level=expert", backend.puzzleRequests.single().url.toString())
    }

    @Test
    fun `the 4x4 picker hides Easy and Hard`() {
        app.onNodeWithText("Easy").assertExists()
        app.onNodeWithText("4×4").performClick()
        // Of these three levels, only Medium is expected to remain for 4x4.
        app.onNodeWithText("Easy").assertDoesNotExist()
        app.onNodeWithText("Hard").assertDoesNotExist()
        app.onNodeWithText("Medium").assertIsDisplayed()
    }

    @Test
    fun `the theme toggle switches to light, system-bar icons too`() {
        // The moon marks the dark theme. After the toggle the sun shows and the state is light.
        app.onNodeWithText("🌙").performClick()
        app.onNodeWithText("🌞").assertIsDisplayed()
        assertFalse(app.state.isDark)
        // Waiting for idle lets the theme change reach the window before the insets controller is
        // read. Light status bars means dark icons on a light background.
        app.waitForIdle()
        val window = app.activity.window
        assertTrue(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }

    @Test
    fun `the backend URL field sets where puzzles come from`() {
        // The URL field is the only node with a set-text action. It is typed without a trailing
        // slash, yet it is still joined to the path with one slash.
        app.onNode(hasSetTextAction()).performTextInput("http://127.0.0.1:3001")
        app.startPuzzle()
        assertEquals("http://127.0.0.1:3001/api/puzzle?size=6&level=beginner", backend.puzzleRequests.single().url.toString())
    }

    @Test
    fun `a failed load shows the error card and Retry loads again`() {
        backend.failing = true
        app.onNodeWithText("Start").performClick()
        app.waitUntil(5000) { app.state.homeError != null }
        // The card names the 503 status from TestBackend, and the screen stays on Home.
        app.onNodeWithText("The puzzle server answered 503: no puzzle could be loaded.").assertIsDisplayed()
        assertEquals(Screen.Home, app.state.screen)

        backend.failing = false
        // Retry makes a second request, which succeeds now that failing is off.
        app.onNodeWithText("Retry").performClick()
        app.waitUntil(5000) { app.state.screen == Screen.Tango }
        assertEquals(2, backend.puzzleRequests.size)
    }
}

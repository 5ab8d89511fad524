/*
 * Covers sharing and shared links. ShareTest starts PUZZLE_4 and reads the chooser intent
 * Robolectric recorded, checking the shared text or screenshot and the share buttons' state while
 * a load is pending. SharedLinkTest launches MainActivity from a view intent carrying a link. It
 * checks that the puzzle named by the link's id is fetched, and that an unknown id shows the error
 * card.
 */
package com.galvorio.tango.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galvorio.tango.MainActivity
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Its id is PUZZLE_4's id, so opening this link loads that puzzle from TestBackend.
 */
private const val LINK = "https://puzzles.example/play?id=a4"

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    private val backend = TestBackend()
    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(AppKoinRule(backend)).around(app)

    private fun sharedIntent(): Intent {
        // Takes the next started activity from Robolectric's record. Sharing must go through a
        // chooser whose inner intent sits in EXTRA_INTENT.
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun `Share sends the puzzle's link`() {
        app.startPuzzle()
        app.onNodeWithText("Share").performClick()
        val sent = sharedIntent()
        assertEquals("text/plain", sent.type)
        // The text is the loaded puzzle's link, and the share is reported as puzzle_shared.
        assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT))
        app.waitUntil(3000) { backend.telemetry.any { it.contains("\"puzzle_shared\"") } }
    }

    @Test
    fun `the celebration shares a screenshot through the FileProvider with the link`() {
        app.startPuzzle()
        // These are the same winning moves as in GameScreenTest: two taps on (3,1) and one on
        // (3,3), with the Compose clock paused around the celebration.
        app.cell(3, 1).performClick()
        app.cell(3, 1).performClick()
        app.mainClock.autoAdvance = false
        app.cell(3, 3).performClick()
        app.mainClock.advanceTimeBy(1000)
        app.onNodeWithText("Challenge your friends!").performClick()
        // Idling the main looper runs the work queued by the share button, so the chooser is
        // started before it is read.
        ShadowLooper.idleMainLooper()

        val sent = sharedIntent()
        assertEquals("image/png", sent.type)
        assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is served through the app's FileProvider from its "shared" path as
        // tango_share.png.
        assertEquals("content://com.galvorio.tango.fileprovider/shared/tango_share.png", uri.toString())
    }

    @Test
    fun `sharing stays disabled while a puzzle loads`() {
        app.startPuzzle()
        // Set after the first puzzle has loaded, so only the load started by ▶ is held.
        backend.hold = CompletableDeferred()
        app.onNodeWithText("▶").performClick()
        app.onNode(hasText("CHALLENGE A FRIEND") and hasClickAction()).assertIsNotEnabled()
        app.onNode(hasText("Share") and hasClickAction()).assertIsNotEnabled()
        // Releasing the hold lets the load finish, after which Share is enabled again.
        backend.hold!!.complete(Unit)
        app.waitUntil(5000) { !app.state.homeLoading }
        app.onNode(hasText("Share") and hasClickAction()).assertIsEnabled()
    }
}

@RunWith(RobolectricTestRunner::class)
class SharedLinkTest {
    private val backend = TestBackend()
    /**
     * An empty compose rule is used because each test launches the activity with its own intent.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(AppKoinRule(backend)).around(compose)

    private fun open(link: String): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Restricting the intent to the app's package makes it resolve to this app.
        return ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName))
    }

    @Test
    fun `a shared link opens that puzzle`() {
        // use closes the scenario at the end of the block.
        open(LINK).use {
            compose.waitUntil(5000) { backend.puzzleRequests.isNotEmpty() }
            compose.onNodeWithText("4×4 · Medium").assertIsDisplayed()
            // The link's id leads to a load by id, not a random puzzle.
            assertEquals("https://service.example/api/puzzle/a4", backend.puzzleRequests.single().url.toString())
        }
    }

    @Test
    fun `an unknown id shows the error card`() {
        // TestBackend answers 404 for any id but a4.
        open("https://puzzles.example/play?id=gone").use {
            compose.onNodeWithText("The puzzle server answered 404: no puzzle could be loaded.").assertIsDisplayed()
            compose.onNodeWithText("Retry").assertIsDisplayed()
        }
    }
}

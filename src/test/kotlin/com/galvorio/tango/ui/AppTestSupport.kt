/*
 * Shared fixture for the Robolectric Compose tests. TestBackend answers the app's HTTP calls from
 * a MockEngine, and AppKoinRule starts Koin with the app's module plus an HttpClient bound to that
 * engine. Extension helpers on the compose rule read GameViewModel's state and reach board cells.
 * AppKoinRule has to run outside the compose rule, so Koin exists before MainActivity is created
 * and is stopped only after it closes. Tests act through these helpers, then assert on state or on
 * what the backend recorded.
 */
package com.galvorio.tango.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.galvorio.tango.MainActivity
import com.galvorio.tango.appModule
import com.galvorio.tango.network.createHttpClient
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import gamestate.Screen
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.http.headersOf
import kotlinx.coroutines.CompletableDeferred
import org.junit.rules.ExternalResource
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// A 4x4 puzzle with two empty cells: (3,1) takes a moon, (3,3) a sun.
const val PUZZLE_4 = """{"id":"a4","puzzle_number":7,"difficulty":12,"data":{"puzzle_number":7,"size":4,
"level":"medium","difficulty":12,"board":["0110","1001","0011","1_0_"],"solution":["0110","1001","0011","1100"],
"hedges":["___","___","___","___"],"vedges":["____","____","____"],"breakdown":[{"rule":"edges","count":2,"score":12}]}}"""

// An empty 8x8 puzzle: no rule can place a first value.
val PUZZLE_8 = """{"id":"e8","puzzle_number":8,"difficulty":90,"data":{"puzzle_number":8,"size":8,"level":"expert",
"difficulty":90,"board":[${List(8) { "\"________\"" }.joinToString(",")}],
"solution":["10011010","01100101","11001100","00110011","01101010","11010100","10010011","00101101"],
"hedges":[${List(8) { "\"_______\"" }.joinToString(",")}],"vedges":[${List(7) { "\"________\"" }.joinToString(",")}]}}"""

/** The backend on Ktor's MockEngine: puzzles by size or id, telemetry, or a refusal. */
class TestBackend {
    @Volatile var failing = false

    // While set, puzzle answers wait for it.
    @Volatile var hold: CompletableDeferred<Unit>? = null

    val engine = MockEngine { request ->
        val path = request.url.encodedPath
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        // Telemetry never waits on the hold, so analytics posts still go through while a puzzle
        // load is held back.
        if (path != "/api/telemetry") hold?.await()
        // Branch order matters: telemetry is answered before the failure switch, so failing
        // affects only puzzle loads. A random request with size=8 gets PUZZLE_8, and any other
        // random request or the id a4 gets PUZZLE_4. Any other id, such as "gone", gets 404.
        when {
            path == "/api/telemetry" -> respond("")
            failing -> respond("{}", HttpStatusCode.ServiceUnavailable)
            path == "/api/puzzle" && request.url.parameters["size"] == "8" -> respond(PUZZLE_8, HttpStatusCode.OK, json)
            path == "/api/puzzle" || path == "/api/puzzle/a4" -> respond(PUZZLE_4, HttpStatusCode.OK, json)
            else -> respond("{}", HttpStatusCode.NotFound)
        }
    }

    /**
     * Matches both random loads and loads by id.
     */
    val puzzleRequests get() = engine.requestHistory.filter { it.url.encodedPath.startsWith("/api/puzzle") }

    /**
     * Each telemetry request's body text, in the order sent.
     */
    val telemetry get() = engine.requestHistory.filter { it.url.encodedPath == "/api/telemetry" }
        .map { (it.body as TextContent).text }
}

/** Starts the app's Koin module with its HttpClient on the test backend, before the activity. */
class AppKoinRule(private val backend: TestBackend) : ExternalResource() {
    override fun before() {
        // The second module's client is listed after appModule so that it takes the place of the
        // app's own client.
        startKoin { modules(appModule, module { single { createHttpClient(backend.engine) } }) }
    }

    override fun after() {
        // Stopping Koin lets the next test start it again.
        stopKoin()
    }
}

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Resolved from the activity, so it is the same instance the UI uses.
 */
val AppRule.viewModel: GameViewModel get() = activity.getViewModel()

/**
 * Reads the current value without waiting, so callers wait first when a change is asynchronous.
 */
val AppRule.state get() = viewModel.uiState.value

/** The board's cells in row order: only they take a long press. */
fun AppRule.cell(row: Int, col: Int) =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))[row * state.selectedSize + col]

fun AppRule.startPuzzle() {
    onNodeWithText("Start").performClick()
    // Waits for both the screen switch and the end of loading, then for composition to settle so
    // that the board's nodes exist.
    waitUntil(5000) { state.screen == Screen.Tango && !state.homeLoading }
    waitForIdle()
}

/**
 * Runs the main-looper tasks due within the given seconds, moving Robolectric's clock forward.
 * This is what fires the game's timer ticks and delayed checks in these tests.
 */
fun advanceClock(seconds: Long) {
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
}

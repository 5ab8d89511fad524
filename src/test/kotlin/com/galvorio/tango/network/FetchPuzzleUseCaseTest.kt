/*
 * Runs FetchPuzzleUseCase over a real PuzzleRepository whose Ktor client is built on a MockEngine,
 * so request URLs, signing headers and JSON decoding are checked without a network. The engine
 * answers 404 for the "missing" id and the same puzzle JSON for every other path. JUnit builds a
 * fresh class instance for each test, so each test starts with an empty request history.
 */
package com.galvorio.tango.network

import app.difficulty.DiffBreakdown
import com.galvorio.tango.domain.usecase.FetchPuzzleUseCase
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.MessageDigest

class FetchPuzzleUseCaseTest {

    /**
     * Decoding must ignore the unknown "extra" key. The response says size 4 although the test
     * asks for 6, and the result is expected to follow the response.
     */
    private val puzzleJson = """
        {"id":"p42","puzzle_number":42,"difficulty":17,"extra":true,
         "data":{"puzzle_number":42,"size":4,"level":"beginner","difficulty":17,
          "board":["0___","____","__1_","____"],"solution":["0110","1001","0011","1100"],
          "hedges":["x__","___","___","__="],"vedges":["____","_=__","____"],
          "breakdown":[{"rule":"edges","count":2,"score":4}]}}
    """.trimIndent()

    private val engine = MockEngine { request ->
        if (request.url.encodedPath == "/api/puzzle/missing") respond("{}", HttpStatusCode.NotFound)
        else respond(puzzleJson, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }
    private val repository = PuzzleRepository(createHttpClient(engine))
    private val useCase = FetchPuzzleUseCase(repository)

    @Test
    fun `fetches a puzzle and splits its rows into cells`() = runBlocking {
        val result = useCase(6, "easy")

        val request = engine.requestHistory.single()
        assertEquals("https://service.example/api/puzzle?size=6&level=easy", request.url.toString())
        val timestamp = request.headers["X-Tango-Timestamp"]!!
        // The expected signature is the lowercase two-digit hex SHA-256 of the timestamp header, a
        // newline, the path with its query, and a final newline.
        val expected = MessageDigest.getInstance("SHA-256")
            .digest("$timestamp\n/api/puzzle?size=6&level=easy\n".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, request.headers["X-Tango-Signature"])

        assertEquals(4, result.size)
        assertEquals("beginner", result.level)
        assertEquals(42, result.puzzle.puzzleNumber)
        assertEquals("p42", result.puzzle.id)
        assertArrayEquals(arrayOf("_", "_", "1", "_"), result.puzzle.board[2])
        assertArrayEquals(arrayOf("_", "=", "_", "_"), result.puzzle.vEdges[1])
        assertEquals(listOf(DiffBreakdown("edges", 2, 4)), result.difficulty.breakdown)
        assertEquals(17, result.difficulty.total)
    }

    @Test
    fun `fetches by id from the configured backend, and a refusal becomes a BackendException`() = runBlocking {
        // The base URL ends in a slash, and the request URL below shows it joined to the path with
        // only one slash.
        repository.baseUrl = "http://127.0.0.1:3001/"
        assertEquals("p42", useCase.fetchById("p42").puzzle.id)
        assertEquals("http://127.0.0.1:3001/api/puzzle/p42", engine.requestHistory.last().url.toString())

        // The engine's 404 surfaces as a BackendException whose message carries the status code.
        val error = assertThrows(BackendException::class.java) { runBlocking { useCase.fetchById("missing") } }
        assertEquals(true, error.message!!.contains("404"))
    }
}

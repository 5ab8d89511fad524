/*
 * Fetches one puzzle from the backend, either a random one for a size and level or a specific one
 * by id. Each request carries TangoAuth headers computed over its path and an empty body. Any
 * non-success status becomes a BackendException, whose message GameViewModel shows on the home
 * screen.
 */
package com.galvorio.tango.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.isSuccess

class PuzzleRepository(private val client: HttpClient) {
    /**
     * The backend's address; blank means the default host.
     */
    var baseUrl: String = ""

    suspend fun fetchPuzzle(size: Int, level: String): PuzzleResponseDto =
        fetch("/api/puzzle?size=$size&level=$level")

    suspend fun fetchById(id: String): PuzzleResponseDto = fetch("/api/puzzle/$id")

    private suspend fun fetch(path: String): PuzzleResponseDto {
        // Surrounding spaces and trailing slashes are dropped so the path's leading slash is not
        // doubled; for example, " host/ " becomes "host".
        val base = baseUrl.trim().trimEnd('/').ifEmpty { "https://service.example" }
        val response = client.get(base + path) {
            TangoAuth.authHeaders(path, "").forEach { header(it.key, it.value) }
        }
        if (!response.status.isSuccess()) {
            throw BackendException("The puzzle server answered ${response.status.value}: no puzzle could be loaded.")
        }
        return response.body()
    }
}

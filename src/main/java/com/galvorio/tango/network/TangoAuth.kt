package com.galvorio.tango.network

import java.security.MessageDigest

/**
 * Headers sent with every backend request: the time of the request and a SHA-256 digest of that
 * time, the request path and the body.
 */
object TangoAuth {
    /**
     * The timestamp is epoch milliseconds. Each digest byte becomes two lowercase hex digits,
     * giving 64 characters.
     */
    fun authHeaders(path: String, body: String): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$timestamp\n$path\n$body".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return mapOf("X-Tango-Timestamp" to timestamp, "X-Tango-Signature" to digest)
    }
}

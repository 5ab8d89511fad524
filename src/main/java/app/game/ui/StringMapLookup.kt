/*
 * Looks up a string key in a map of EventParam values. Kind 1 returns the second component or an
 * empty string. Every other kind returns the first component, or the key itself when it is
 * missing.
 */
package app.game.ui

import S0.EventParam

class StringMapLookup(
    val map: Map<String, EventParam<*, *>>,
    val kind: Int
) : h1.OneArgFunction<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val key = o as String
        return when (kind) {
            0 -> map[key]?.first as String? ?: key
            1 -> map[key]?.second as String? ?: ""
            else -> map[key]?.first as String? ?: key
        }
    }
}

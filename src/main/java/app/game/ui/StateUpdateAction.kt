/*
 * Wraps a MutableState as a one-argument function. Kind 0 stores an IntRect in it, and every other
 * kind passes the state and a LayoutCoordinates value to a library helper.
 */
package app.game.ui

import androidx.compose.runtime.MutableState

class StateUpdateAction(
    val state: MutableState<Any?>,
    val kind: Int
) : h1.OneArgFunction<Any?, Any> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            state.value = value as androidx.compose.ui.unit.IntRect
            S0.UnitResult
        }

        else -> androidx.compose.foundation.text.contextmenu.provider.b(
            state,
            value as androidx.compose.ui.layout.LayoutCoordinates
        )
    }
}

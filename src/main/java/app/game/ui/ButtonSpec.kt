/*
 * Holds what a button needs: its label, its tap action, a disabled flag and two colors, with a
 * secondary constructor that takes the action last.
 */
package app.game.ui

import androidx.compose.ui.graphics.Color

data class ButtonSpec(
    val label: String,
    val onTap: () -> Unit,
    val disabled: Boolean,
    val textColor: Color,
    val borderColor: Color,
) {
    /**
     * Shortcut that leaves textColor and borderColor as Color.Unspecified.
     */
    constructor(label: String, disabled: Boolean, action: () -> Unit) :
        this(label, action, disabled, Color.Unspecified, Color.Unspecified)
}

package app.game.ui

import androidx.compose.ui.graphics.Color

data class BtnSpec(
    val label: String,
    val action: () -> Unit,
    val disabled: Boolean,
    val tint: Color,
    val edgeColor: Color,
) {
    /**
     * Shortcut that leaves tint and edgeColor as Color.Unspecified.
     */
    constructor(label: String, disabled: Boolean, action: () -> Unit) :
        this(label, action, disabled, Color.Unspecified, Color.Unspecified)
}

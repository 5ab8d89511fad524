package ui.components

import androidx.compose.ui.unit.Dp

/**
 * The box a hint highlight covers on the board, in Dp: top, left, width, height.
 */
data class HintRect(val top: Dp, val left: Dp, val width: Dp, val height: Dp)

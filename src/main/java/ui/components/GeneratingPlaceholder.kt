/*
 * Draws a fixed box that stands in for the board while a puzzle is being built, with a spaced
 * monospace label centred in it and colours taken from the ThemeColors passed in.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ThemeColors

@Composable
fun GeneratingPlaceholder(boardSize: Dp, colors: ThemeColors) {
    // The box is as wide as the board and 0.85 times as tall, so a 300dp board gives a 300 by
    // 255dp placeholder.
    Box(
        modifier = Modifier
            .size(boardSize, boardSize * 0.85f)
            .background(colors.background, RoundedCornerShape(6.dp))
            .border(1.dp, colors.borderColor, RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "GENERATING···", color = colors.textColor, fontSize = 12.sp, fontFamily = FontFamily.Monospace, letterSpacing = 3.sp)
    }
}

/*
 * Draws one bold monospace glyph for an edge marker: "=" in the equals colour when edge is exactly
 * "=", and "X" in the cross colour for any other string, including an empty one.
 */
package ui.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import ui.theme.ThemeColors

@Composable
fun EdgeSymbol(edge: String, size: Dp) {
    val isEqual = edge == "="
    val symbol = if (isEqual) "=" else "X"
    val color = if (isEqual) ThemeColors.equalsColor else ThemeColors.crossColor
    val scale = if (isEqual) 1.3f else 0.85f
    // Font size scales with the slot size. A 20dp slot gives 26sp for "=" and 17sp for "X".
    val fontSize = scale * size.value

    // The unbounded wrapContentSize centres the glyph and lets it draw beyond the slot, so the
    // oversized "=" is not clipped.
    Text(
        symbol, modifier = Modifier.wrapContentSize(Alignment.Center, unbounded = true), color,
        fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace
    )
}
